package kr.ixdavex.gateway.appstore.login;

/**
 * 디바이스 사용 권한 확인 (사용 불가능 한 디바이스인 경우)
 */
public class UnusableDeviceException extends RuntimeException {
}
