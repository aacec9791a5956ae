package kr.ixdavex.gateway.autoupdate.exception;

/**
 * 라이센스 검증 실패
 */
public class LicenseValidateException extends RuntimeException {
}
