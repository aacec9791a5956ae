package kr.ixdavex.gateway.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.ixdavex.framework.core.license.LicenseManager;
import kr.ixdavex.framework.util.CryptoUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 모러피어스 게이트웨이와 함께 사용할 암호화 Util.
 */
@Component
@Deprecated
public class CryptoUtil {
  private final static Logger logger = LoggerFactory.getLogger(CryptoUtil.class);

  public static final String DEFAULT_CHARSET_NAME = "utf-8";

  /** 암호화를 위한 Cipher */
  private static Cipher ecipher;
  /** 복호화를 위한 Cipher */
  private static Cipher dcipher;

  private final LicenseManager licenseManager;

  public CryptoUtil(LicenseManager licenseManager) {
    this.licenseManager = licenseManager;
  }

  /**
   * Takes appId but changes no state.
   */
  public void initial(String appId){
    // 아무 처리도 하지 않음
  }

  /**
   * On a key or algorithm failure only a log entry is made, and both ciphers keep their earlier
   * values.
   */
  private static void setupCrypto(final byte[] byteKey) {
    try {
      // Both ciphers are built from the same key so that decrypt reverses encrypt.
      ecipher =  CryptoUtils.getCipher(byteKey, Cipher.ENCRYPT_MODE);
      dcipher =  CryptoUtils.getCipher(byteKey, Cipher.DECRYPT_MODE);
    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException ex) {
      logger.error("Exception occurred.", ex);
    }
  }
  //region 암호화
  public static String encrypt(final String str) throws UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException {
    return encrypt(str, ecipher);
  }

  public static String encrypt(final String str, Cipher cipher) throws UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException {
    // Encode the string into bytes using utf-8
    byte[] buffBef = str.getBytes(DEFAULT_CHARSET_NAME);

    // Encrypt
    final byte[] buffAft = cipher.doFinal(buffBef);

    // Encode bytes to hex to get a string
    return toHexString(buffAft);
  }

  /**
   * Each byte becomes two uppercase hex digits, e.g. {0x0A, 0xFF} gives "0AFF"; the masking keeps
   * negative bytes from sign-extending.
   */
  public static String toHexString(byte[] array) {
    final StringBuilder buf = new StringBuilder(array.length * 2);
    for (final byte aByte : array) {
      buf.append(String.format("%02x", 0xFF & aByte).toUpperCase());
    }

    return buf.toString();
  }
  //endregion 암호화

  //region 복호화
  // TODO: 입력 물에 대한 처리와 예외처리 오버플로우 검토 필요

  public static String decrypt(String hexCipherText) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
    return decrypt(hexCipherText, dcipher, DEFAULT_CHARSET_NAME);
  }

  /**
   * The encoding must match the one used at encryption time, or the decrypted text comes out
   * garbled.
   */
  public static String decrypt(String hexCipherText, Cipher cipher, String encoding) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
    // Decode hex to get bytes
    byte[] befBuff = toByteArray(hexCipherText);

    // Decrypt
    byte[] aftBuff = cipher.doFinal(befBuff);

    // 문자열로 복호화 된 값 생성
    return new String(aftBuff, encoding);
  }

  /**
   * Convert a hex string to byte[]
   * 2글자를 1 바이트로 처리한다.
   *
   * @param hex hex 형식의 스트링
   * @return hex에 대한 byte 표현
   */
  public static byte[] toByteArray(String hex) {
    // Needs an even length because each byte takes two hex characters; "ABC" is rejected here.
    if (hex.length() % 2 != 0) {
      throw new IllegalArgumentException("hex string is not corrupted.");
    }
    byte[] result = new byte[hex.length() / 2];

    for (int i = 0; i < result.length; i++) {
      // Characters 2i and 2i+1 form byte i, so "FF" parses to 255 and the cast wraps it to -1; a
      // non-hex pair throws NumberFormatException.
      result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }

    return result;
  }
  //endregion 복호화
}
