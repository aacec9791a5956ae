/*
 * Result codes for the response head. Clients see them by constant name, for example
 * "UNKNOWN_DEVICE" or "NotFound".
 */
package kr.ixdavex.gateway.protocol;

/**
 * 응답 결과 코드
 */
public enum ResponseCode {
    OK,
    Unauthorized,
    NotFound,
    ServerError,
    DEPLOY_RESOURCE_ERROR,
    UNKNOWN_DEVICE,
    INIT_PASSWORD_ERROR
}
