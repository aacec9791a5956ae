package kr.ixdavex.gateway.exception;

/**
 * 조회된 데이터가 없을 경우 예외를 처리하는 Exception
 */
public class NotFoundException extends RuntimeException {

  public NotFoundException() {
    super();
  }

  public NotFoundException(String message) {
    super(message);
  }
  
}
