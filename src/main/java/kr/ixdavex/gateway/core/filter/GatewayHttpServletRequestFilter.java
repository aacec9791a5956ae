/*
 * Decrypts the body of a request marked with the E2EE header and hands the handler a copy of the
 * request that reads that plaintext. It then encrypts what the handler wrote before it goes to the
 * client. The shared EndToEndEncryption is called twice per marked request: decrypt first, then
 * encrypt once the chain returns.
 */
package kr.ixdavex.gateway.core.filter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.FilterChain;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import kr.ixdavex.gateway.e2ee.EndToEndEncryption;

import org.springframework.util.StreamUtils;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.ContentCachingResponseWrapper;

/**
 * For a request whose user_data_enc header is Y, hands the handler the decrypted body and sends
 * the handler's answer encrypted. Every other request passes untouched.
 */
public class GatewayHttpServletRequestFilter extends OncePerRequestFilter {

    private final EndToEndEncryption e2ee;

    public GatewayHttpServletRequestFilter(EndToEndEncryption e2ee) {
        this.e2ee = e2ee;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        // The match is exact and case-sensitive, so "y", "yes" or a missing header (null) all pass
        // through unencrypted.
        if (!"Y".equals(request.getHeader(EndToEndEncryption.E2EE_HEADER_NAME))) {
            filterChain.doFilter(request, response);
            return;
        }

        try {
            // The whole encrypted body is read into memory before decryption. A null plaintext
            // becomes an empty body rather than an error.
            String plainText = this.e2ee.decrypt(request, StreamUtils.copyToByteArray(request.getInputStream()));
            byte[] body = plainText == null ? new byte[0] : plainText.getBytes(StandardCharsets.UTF_8);

            // The handler writes into this cache, and copyBodyToResponse is never called. So the
            // plain answer never reaches the client, and only the cipher text written below does.
            ContentCachingResponseWrapper responseWrapper = new ContentCachingResponseWrapper(response);
            filterChain.doFilter(new DecryptedRequest(request, body), responseWrapper);

            // The cached bytes are read as UTF-8, so a handler writing in another charset would be
            // garbled before encryption.
            String answer = new String(responseWrapper.getContentAsByteArray(), StandardCharsets.UTF_8);
            byte[] cipherText = this.e2ee.encrypt(request, response, answer);
            if (cipherText == null) {
                cipherText = new byte[0];
            }
            // The length is set to the cipher length because it differs from whatever length the
            // handler's plain answer had.
            response.setContentLength(cipherText.length);
            response.getOutputStream().write(cipherText);
        } catch (IOException | ServletException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    /**
     * Wraps the original request and replaces only its body and body length. Headers, parameters
     * and attributes still come from the original request.
     */
    private static class DecryptedRequest extends HttpServletRequestWrapper {

        private final byte[] body;

        /**
         * The byte array is kept as given, and the wrapper never changes it.
         */
        DecryptedRequest(HttpServletRequest request, byte[] body) {
            super(request);
            this.body = body;
        }

        @Override
        public int getContentLength() {
            return this.body.length;
        }

        @Override
        public long getContentLengthLong() {
            return this.body.length;
        }

        /**
         * Each call returns a fresh stream positioned at the start, so the body can be read more
         * than once.
         */
        @Override
        public ServletInputStream getInputStream() {
            ByteArrayInputStream in = new ByteArrayInputStream(this.body);
            return new ServletInputStream() {
                @Override
                public boolean isFinished() {
                    // True once every byte has been read. An empty body is finished from the
                    // start.
                    return in.available() == 0;
                }

                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public void setReadListener(ReadListener readListener) {
                    // Only blocking reads are offered, and non-blocking reading with a listener is
                    // refused.
                    throw new UnsupportedOperationException();
                }

                @Override
                public int read() {
                    // Returns -1 at the end of the body, as InputStream requires.
                    return in.read();
                }
            };
        }
    }
}
