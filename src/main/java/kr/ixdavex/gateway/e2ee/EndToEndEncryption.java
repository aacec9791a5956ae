/*
 * Contract for turning response text into cipher bytes and request cipher bytes back into text per
 * servlet request, allowing checked exceptions.
 */
package kr.ixdavex.gateway.e2ee;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface EndToEndEncryption {

  public static final String E2EE_HEADER_NAME = "user_data_enc";

  public byte[] encrypt(HttpServletRequest request, HttpServletResponse response, String plainText) throws Exception;

  public String decrypt(HttpServletRequest request, byte[] cipherText) throws Exception;

}
