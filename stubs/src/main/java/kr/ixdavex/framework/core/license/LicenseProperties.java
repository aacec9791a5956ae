/*
 * Stand-in for the maker's licence settings, which cannot be had: the msp.gateway.license group,
 * of which nothing is read.
 */
package kr.ixdavex.framework.core.license;

public class LicenseProperties {
}
