package com.android.com.newqz.utils;

import java.security.SecureRandom;

/**
 * Keys for the request encryption: a fresh AES key for every request.
 */
public class CryptoKeys {

  private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  private static final SecureRandom RANDOM = new SecureRandom();

  /**
   * 16 random ASCII characters, whose bytes are the 128-bit AES key.
   */
  public static String createAesKey() {
    StringBuilder key = new StringBuilder(16);
    for (int i = 0; i < 16; i++) {
      key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
    }
    return key.toString();
  }
}
