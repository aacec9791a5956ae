package kr.ixdavex.gateway.autoconfigure;

/**
 * 기존 프레임워크와의 호환성을 위한 프로퍼티
 */
public class GatewayLegacySupportProperties {
}
