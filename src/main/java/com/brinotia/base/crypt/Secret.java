/*
 * strCode scrambles text by shifting characters and padding it with random letters, and MD5
 * returns a lowercase hex MD5 digest.
 */
package com.brinotia.base.crypt;

import java.security.MessageDigest;
import java.util.Random;

/**
 * 加密
 * 
 * @ClassName: Secret
 *
 */
public class Secret {

  /**
   * 随机生成字符+密文
   */
  public static final String strCode(String str) {
    String parstr = "";
    // 开头插入 3~5 位随机字符；每 n 位密文后插入一位随机字符；末尾追加表示 n 的字符
    Random r = new Random();
    // n is 3, 4 or 5, and it sets the prefix length, the group size and the character shift of n +
    // 49.
    int n = r.nextInt(3) + 3;
    for (int i = 0; i < n; i++) {
      int c = r.nextInt(25) + 97;
      parstr += (char) c;
    }
    for (int i = 0; i < str.length(); i++) {
      if (i % n == 0) {
        // With n = 3, 'a' (97) becomes char 149, and a random letter follows because index 0
        // starts a group.
        parstr += (char) (str.charAt(i) + n + 49);
        int c = r.nextInt(25) + 97;
        parstr += (char) c;
      } else {
        parstr += (char) (str.charAt(i) + n + 49);
      }
    }
    // n = 3 gives 'd' here.
    parstr += (char) (97 + n);
    return parstr;
  }

  /**
   * md5加密
   */
  public final static String MD5(String text) {
    char hexDigits[] =
        { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    try {
      byte[] textbytes = text.getBytes();
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(textbytes);
      byte[] digest = messageDigest.digest();
      int j = digest.length;
      char buf[] = new char[j * 2];
      int k = 0;
      for (int i = 0; i < j; i++) {
        byte byte0 = digest[i];
        // The high nibble is masked after the shift, which drops sign bits, so 16 digest bytes
        // give 32 hex chars.
        buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
        buf[k++] = hexDigits[byte0 & 0xf];
      }
      return new String(buf);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
