/*
 * Carries a single token string; Lombok generates its getter and setter.
 */
package kr.ixdavex.gateway.preventforgery.token;

import lombok.Getter;
import lombok.Setter;

/**
 * 위변조 방지 토큰
 */
@Getter
@Setter
public class Token {
    private String token;
}
