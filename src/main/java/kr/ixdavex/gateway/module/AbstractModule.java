/*
 * Base for module controllers that supplies locale-aware message lookup, programmatic bean
 * validation and a handler that turns client-error exceptions into JSON responses. Spring injects
 * the MessageSource through MessageSourceAware and the validator named defaultValidator by field
 * injection. Both are therefore set only when an instance is a Spring-managed bean, and the lookup
 * and validate methods need them. Messages resolve against the locale that LocaleContextHolder
 * holds for the current thread.
 */
package kr.ixdavex.gateway.module;

import java.util.Collections;
import java.util.Map;

import kr.ixdavex.gateway.exception.BadRequestException;
import kr.ixdavex.gateway.exception.NotFoundException;
import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindingResult;
import org.springframework.validation.SmartValidator;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * 분산 모듈 구현을 위한 추상 클래스
 */
public class AbstractModule implements MessageSourceAware {
    
    private static final Logger logger = LoggerFactory.getLogger(AbstractModule.class);

    @Autowired
    @Qualifier("defaultValidator")
    private SmartValidator validator;

    private MessageSource messageSource;

    public void setMessageSource(@NonNull MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    /**
     * Without a default, Spring's MessageSource throws NoSuchMessageException for an unknown code.
     */
    public String getLocalizedString(String code) {

        return messageSource.getMessage(code, null, LocaleContextHolder.getLocale());
    }

    /**
     * Passes null arguments, so the message is used unformatted, and defaultString comes back when
     * the code is unknown.
     */
    public String getLocalizedString(String code, String defaultString) {

        return getLocalizedString(code, null, defaultString);
    }

    /**
     * A call with one String argument, such as ("greet", "Kim"), binds to the two-String overload
     * above rather than here, because Java prefers the non-varargs match.
     */
    public String getLocalizedString(String code, Object... args) {

        return messageSource.getMessage(code, args, LocaleContextHolder.getLocale());
    }

    public String getLocalizedString(String code, Object[] args, String defaultString) {

        return messageSource.getMessage(code, args, defaultString, LocaleContextHolder.getLocale());
    }

    public void validate(Object target, Object... hint) throws MethodArgumentNotValidException {

        // The fully qualified class name becomes the object name reported in the resulting errors.
        BindingResult errors = new BeanPropertyBindingResult(target, target.getClass().getName());

        // hint is handed to the SmartValidator as validation hints, such as groups, so only
        // constraints matching them are checked.
        validator.validate(target, errors, hint);

        if (errors.hasErrors()) {
            // the anonymous class resolves the enclosing validate method for the MethodParameter
            throw new MethodArgumentNotValidException(new MethodParameter(new Object() { }.getClass().getEnclosingMethod(), 0), errors);
        }
    }

    /**
     * A module's invalid request answers 400 and its missing data 404, each with its localized message.
     */
    @ExceptionHandler({BadRequestException.class, NotFoundException.class})
    public ResponseEntity<Map<String, String>> handleClientError(RuntimeException e) {
        // Only the two exception types listed above reach this handler, so anything that is not
        // NotFoundException is a BadRequestException.
        HttpStatus status = e instanceof NotFoundException ? HttpStatus.NOT_FOUND : HttpStatus.BAD_REQUEST;
        // A null exception message stays a null value in the body, since singletonMap accepts
        // null.
        return ResponseEntity.status(status).body(Collections.singletonMap("message", e.getMessage()));
    }
}
