/*
 * Registers an empty configuration class with Spring; it declares no beans or properties.
 */
package kr.ixdavex.gateway.autoconfigure.preventforgery;

import org.springframework.context.annotation.Configuration;

@Configuration
public class PreventForgeryProperties {

}
