/*
 * Builds the Request argument in three steps. It reads the body with the first message converter
 * that accepts the parameter's generic type. It then runs bean validation through a WebDataBinder
 * for each validation annotation on the parameter. Only when validation passes does it queue an
 * EventLog from the request head, remote address and User-Agent. The converter list and the
 * optional EventLogger are fixed at construction, and the resolver keeps no other state.
 */
package kr.ixdavex.gateway.core.resolver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.statistics.EventLog;
import kr.ixdavex.gateway.statistics.EventLogger;

import org.springframework.core.Conventions;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractGenericHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.validation.annotation.ValidationAnnotationUtils;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Resolves every controller parameter of type {@code Request<H, T>} from the JSON body
 * {"head": {...}, "body": {...}}, validates it as @Valid / @Validated say, and puts one event
 * log for the request where an event logger is given.
 */
public class MobileRequestArgumentResolver implements HandlerMethodArgumentResolver {

    /**
     * These are tried in list order; the first converter that can read the type wins.
     */
    private final List<AbstractGenericHttpMessageConverter<Object>> messageConverters;

    /**
     * May be null, in which case no event is logged.
     */
    private final EventLogger eventLogger;

    public MobileRequestArgumentResolver(List<AbstractGenericHttpMessageConverter<Object>> messageConverters, EventLogger eventLogger) {
        this.messageConverters = messageConverters;
        this.eventLogger = eventLogger;
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        // Matches Request and any subtype, whatever its generic head and body types are.
        return Request.class.isAssignableFrom(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        HttpServletRequest servletRequest = webRequest.getNativeRequest(HttpServletRequest.class);
        Request<?, ?> request = read(parameter, new ServletServerHttpRequest(servletRequest));

        // The decoded Request becomes the binder target, named after the parameter, so validation
        // errors are reported against it.
        WebDataBinder binder = binderFactory.createBinder(webRequest, request, Conventions.getVariableNameForParameter(parameter));
        // Each validation annotation triggers its own validate call with its hints (for
        // @Validated, its groups). Errors from all of them collect in the one binding result.
        for (Annotation annotation : parameter.getParameterAnnotations()) {
            Object[] hints = ValidationAnnotationUtils.determineValidationHints(annotation);
            if (hints != null) {
                binder.validate(hints);
            }
        }
        // Validation runs on the whole Request, including head and body. Any error stops
        // resolution before the event is logged, so rejected requests leave no event log.
        if (binder.getBindingResult().hasErrors()) {
            throw new MethodArgumentNotValidException(parameter, binder.getBindingResult());
        }

        // The event is put before the handler runs, so it records the request even if the handler
        // later fails.
        if (this.eventLogger != null) {
            this.eventLogger.put(EventLog.builder()
                    .from(request.getHead())
                    .remoteAddr(servletRequest.getRemoteAddr())
                    .userAgent(servletRequest.getHeader(HttpHeaders.USER_AGENT))
                    .build());
        }
        return request;
    }

    private Request<?, ?> read(MethodParameter parameter, ServletServerHttpRequest inputMessage) throws Exception {
        Type type = parameter.getGenericParameterType();
        // A request without a Content-Type is treated as JSON, so converters are still offered a
        // chance to read it.
        MediaType contentType = inputMessage.getHeaders().getContentType();
        if (contentType == null) {
            contentType = MediaType.APPLICATION_JSON;
        }
        for (AbstractGenericHttpMessageConverter<Object> converter : this.messageConverters) {
            if (converter.canRead(type, parameter.getContainingClass(), contentType)) {
                Object request = converter.read(type, parameter.getContainingClass(), inputMessage);
                // A null result ends the search rather than trying the next converter, and falls
                // through to the exception below.
                if (request == null) {
                    break;
                }
                return (Request<?, ?>) request;
            }
        }
        // Reached when no converter accepts the type and media type, or when the chosen converter
        // returns null. The message names the handler method's full generic signature.
        throw new HttpMessageNotReadableException("Required request body is missing or unreadable: " + parameter.getExecutable().toGenericString(), inputMessage);
    }
}
