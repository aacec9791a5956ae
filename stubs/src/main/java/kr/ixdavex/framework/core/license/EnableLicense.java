/*
 * Stand-in for the maker's licence switch, which cannot be had: it registers the LicenseManager
 * stand-in as a bean.
 */
package kr.ixdavex.framework.core.license;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(LicenseManager.class)
public @interface EnableLicense {

    /**
     * Prefix of the licence settings.
     */
    String configurationPrefix();
}
