/*
 * Unchecked exception for end-to-end encryption failures, such as DefaultE2eeEncryption's
 * unresolved application id, so callers need no throws clause.
 */
package kr.ixdavex.gateway.e2ee;

public class EndToEndEncryptionException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public EndToEndEncryptionException() {
    super();
  }

  public EndToEndEncryptionException(String message, Throwable cause) {
    super(message, cause);
  }

  public EndToEndEncryptionException(String message) {
    super(message);
  }

  public EndToEndEncryptionException(Throwable cause) {
    super(cause);
  }

}
