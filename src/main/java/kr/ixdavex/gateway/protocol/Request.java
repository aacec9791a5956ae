/*
 * Generic envelope for gateway API requests that pairs a header of a RequestHeader subtype with
 * any body. @Valid cascades bean validation into both parts. Null parts are left out of JSON
 * output.
 */
package kr.ixdavex.gateway.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Gateway API 공통 Request
 * 
 */
@Getter
@ToString
@NoArgsConstructor @AllArgsConstructor
@JsonInclude(value=JsonInclude.Include.NON_NULL)
public class Request<H extends RequestHeader, T> {
    
    @Valid
    private H head;

    @Valid
    private T body;

    /**
     * Leaves body null, which NON_NULL then drops from the serialized JSON.
     */
    public Request(H head) {
        this.head = head;
    }

    /**
     * A hand-written builder in place of Lombok's, generic so that the header and body types are
     * inferred at the call site.
     */
    public static <H extends RequestHeader, T> RequestBuilder<H, T> builder() {
        return new RequestBuilder<>();
    }

    public static class RequestBuilder<H extends RequestHeader, T> {
        private H head;
        private T body;

        public RequestBuilder<H, T> head(H head) {
            this.head = head;
            return this;
        }

        public RequestBuilder<H, T> body(T body) {
            this.body = body;
            return this;
        }

        /**
         * Unset parts stay null, so builder().head(h).build() yields a request without a body.
         */
        public Request<H, T> build() {
            return new Request<>(head, body);
        }
    }
}
