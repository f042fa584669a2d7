package com.android.com.newqz.base;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.k;

public interface PemKeyHolder {
  /**
   * Implicitly public static final. Computed once, when the interface is first initialized.
   */
  byte[] keyBytes = d_2.I(k.S("key.pem"));
}
