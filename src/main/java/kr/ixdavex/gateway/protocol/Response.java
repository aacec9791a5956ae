/*
 * Wraps a header and a typed body into one response message, and Jackson omits any part that is
 * null. The hand-written builder fills in a body when none is given, so a response built through
 * it always carries a body.
 */
package kr.ixdavex.gateway.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collections;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 응답 전문
 *
 * @param <H> ResponseHeader 타입
 * @param <T> 요청별 응답 Body 타입
 * @see ResponseHeader
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Response<H extends ResponseHeader, T> {

    /**
     * 헤더 정보
     */
    private H head;

    /**
     * 바디 정보
     */
    private T body;

    public static <H extends ResponseHeader, T> ResponseBuilder<H, T> builder() {
        return new ResponseBuilder<>();
    }

    public static class ResponseBuilder<H extends ResponseHeader, T> {

        /**
         * 헤더 정보
         */
        private H head;

        /**
         * 바디 정보
         */
        private T body;

        public ResponseBuilder<H, T> head(H head) {
            this.head = head;
            return this;
        }

        public ResponseBuilder<H, T> body(T body) {
            this.body = body;
            return this;
        }

        public Response<H, T> build() {
            if (body == null) {
                // The cast is unchecked, so a missing body becomes an empty map whatever T is, and
                // Jackson writes it as {} instead of dropping it. The setter and the constructors
                // can still leave body null.
                body = (T) Collections.emptyMap();
            }

            return new Response<>(head, body);
        }

    }

}
