/*
 * Unchecked exception that AbstractModule.handleClientError answers with HTTP 400.
 */
package kr.ixdavex.gateway.exception;

public class BadRequestException extends RuntimeException {

  public BadRequestException() {
    super();
  }

  public BadRequestException(String message) {
    super(message);
  }
  
}
