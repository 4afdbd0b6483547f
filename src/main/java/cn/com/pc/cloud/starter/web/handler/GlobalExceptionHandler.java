/*
 * Turns exceptions thrown from Spring MVC controllers into PcResponse bodies carrying a code, a
 * message and optional data. Spring sends each exception to the handler whose declared type is the
 * closest match, so the Exception handler only gets what no other handler matches. Validation
 * failures collect per-field errors, business and unauthorized exceptions supply their own codes
 * and payloads, and routing failures map to fixed system codes. Only the catch-all writes to the
 * log.
 */
package cn.com.pc.cloud.starter.web.handler;

import cn.com.pc.cloud.starter.core.exception.BaseException;
import cn.com.pc.cloud.starter.core.exception.FieldErrorVM;
import cn.com.pc.cloud.starter.core.exception.PcErrorType;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;
import cn.com.pc.cloud.starter.core.exception.UnauthorizedException;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import java.util.ArrayList;
import java.util.List;

import javax.validation.ConstraintViolationException;
import javax.validation.ValidationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.NoHandlerFoundException;

@RestControllerAdvice
public class GlobalExceptionHandler {


    private final static Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * 参数校验异常(实体对象传参方式)
     */
    @ExceptionHandler(value = {MethodArgumentNotValidException.class, ValidationException.class, BindException.class})
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public PcResponse processValidationError(Exception ex) {
        // Stays empty unless a BindException branch adds entries, and is still passed to the
        // response as the data payload.
        List<FieldErrorVM> fieldErrorVMS = new ArrayList<>();
        StringBuilder msg = new StringBuilder();
        // Only this branch fills the field list (MethodArgumentNotValidException extends BindException);
        // a ValidationException that is not a ConstraintViolationException returns an empty message and an empty list.
        if (ex instanceof BindException) {
            BindingResult result = ((BindException) ex).getBindingResult();
            List<FieldError> fieldErrors = result.getFieldErrors();
            for (FieldError fieldError : fieldErrors) {
                // Each field error adds "[field]message " with a trailing space, so errors on name
                // and age give "[name]must not be null [age]must be positive ".
                msg.append("[").append(fieldError.getField()).append("]").append(fieldError.getDefaultMessage()).append(" ");
                fieldErrorVMS.add(FieldErrorVM.builder().field(fieldError.getField()).message(fieldError.getDefaultMessage()).build());
            }
        } else if (ex instanceof ConstraintViolationException) {
            // ConstraintViolationException extends ValidationException, so it reaches this
            // handler. getMessage() gives the violation text without the class name.
            msg.append(ex.getMessage());
        }
        // Every validation failure uses the same ARGUMENT_NOT_VALID code, and the HTTP status is
        // 400 from the annotation above.
        return PcResponse.makeResponse(PcSystemError.ARGUMENT_NOT_VALID.getCode(), msg.toString(), fieldErrorVMS);
    }

    /**
     * 业务异常
     */
    @ExceptionHandler(value = BaseException.class)
    public PcResponse<PcErrorType> processBusinessException(BaseException ex) {
        // The body code and data both come from the exception's own error type, so no system code
        // is applied here.
        return PcResponse.makeResponse(ex.getPcErrorType().getCode(), ex.getMessage(), ex.getPcErrorType());
    }

    @ExceptionHandler(value = UnauthorizedException.class)
    public PcResponse<Object> processUnauthorizedException(UnauthorizedException ex) {
        // The code is fixed to UNAUTHORIZED, while the message and data come from the exception.
        return PcResponse.makeResponse(PcSystemError.UNAUTHORIZED.getCode(), ex.getMessage(), ex.getData());
    }

    /**
     * 404没找到请求
     */
    @ExceptionHandler(NoHandlerFoundException.class)
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public PcResponse<Object> processNoHandlerFoundException(NoHandlerFoundException ex) {
        // The HTTP status is 404 from the annotation, and the body code comes from NOT_FOUND.
        return PcResponse.makeResponse(PcSystemError.NOT_FOUND.getCode(), ex.getMessage());
    }

    /**
     * 405不支持的请求方法异常
     */
    @ExceptionHandler(value = HttpRequestMethodNotSupportedException.class)
    public PcResponse<Object> processMethodNotSupported(HttpRequestMethodNotSupportedException ex) {
        // Without a ResponseStatus annotation, Spring keeps its default HTTP status, so the method
        // error shows up only in the body code.
        return PcResponse.makeResponse(PcSystemError.METHOD_NOT_ALLOWED.getCode(), ex.getMessage());
    }

    @ExceptionHandler(value = Exception.class)
    public PcResponse<Object> processException(Exception e) {
        // Records the full stack trace, since the response built next does not carry the exception
        // or its message.
        log.error("exception: ", e);
        return PcResponse.fail();
    }


}
