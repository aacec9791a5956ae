/*
 * Encrypts outgoing text and decrypts incoming bytes through the license manager. It keys each
 * call by an application id taken from the user_app_id header or, when that header is absent, by
 * the license's single registered id. Both directions use the request's character encoding,
 * falling back to UTF-8.
 */
package kr.ixdavex.gateway.e2ee;

import java.nio.charset.Charset;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.ixdavex.framework.core.license.LicenseManager;

import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

public class DefaultE2eeEncryption implements EndToEndEncryption {

  private static final String APPLICATION_ID_HEADER_NAME = "user_app_id";

  private final LicenseManager licenseManager;

  public DefaultE2eeEncryption(LicenseManager licenseManager) {
    this.licenseManager = licenseManager;
  }

  @Override
  public byte[] encrypt(HttpServletRequest request, HttpServletResponse response, String plainText) {
    // Null, empty or whitespace-only text returns null before any header or license lookup.
    if (!StringUtils.hasText(plainText)) return null;

    // The header wins; determineApplicationId runs only when the header is missing, so a present
    // header is never checked against the license.
    String appid = Optional.ofNullable(request.getHeader(APPLICATION_ID_HEADER_NAME)).orElseGet(this::determineApplicationId);
    if (appid == null) {
      throw new EndToEndEncryptionException("Application ID [" + APPLICATION_ID_HEADER_NAME + "] is not specified.");
    }

    // Charset.forName throws if the request names an unknown or illegal encoding.
    Charset charset = Charset.forName(Optional.ofNullable(request.getCharacterEncoding()).orElse("UTF-8"));
    return licenseManager.encrypt(appid, plainText, charset);
  }

  @Override
  public String decrypt(HttpServletRequest request, byte[] cipherText) {
    if (ObjectUtils.isEmpty(cipherText)) return null;

    String appid = Optional.ofNullable(request.getHeader(APPLICATION_ID_HEADER_NAME)).orElseGet(this::determineApplicationId);
    if (appid == null) {
      throw new EndToEndEncryptionException("Application ID [" + APPLICATION_ID_HEADER_NAME + "] is not specified.");
    }

    Charset charset = Charset.forName(Optional.ofNullable(request.getCharacterEncoding()).orElse("UTF-8"));
    // A null result from licenseManager.decrypt is passed on as null rather than becoming an empty
    // string.
    return Optional.ofNullable(licenseManager.decrypt(appid, cipherText)).map(bytes -> new String(bytes, charset)).orElse(null);
  }

  private String determineApplicationId() {
    Set<String> appids = licenseManager.getApplicationIdentifiers();
    // Only an unambiguous license yields an id: with ids {a} it returns a, with {} or {a, b} it
    // returns null and the caller throws.
    return (appids.size() == 1) ? appids.iterator().next() : null;
  }

}
