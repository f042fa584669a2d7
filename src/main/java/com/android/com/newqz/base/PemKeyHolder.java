/*
 * Reads the key.pem asset once, when the interface is first initialized, and exposes its
 * Base64-decoded bytes as a shared constant.
 */
package com.android.com.newqz.base;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ResourceUtils;

public interface PemKeyHolder {
  byte[] keyBytes = EncodeUtils.base64Decode(ResourceUtils.readAssets2String("key.pem"));
}
