/*
 * Unchecked exception that pairs a free-text message with an arbitrary data payload, independent
 * of PcErrorType.
 */
package cn.com.pc.cloud.starter.core.exception;

import lombok.Getter;

@Getter
public class UnauthorizedException extends RuntimeException {

    private final Object data;

    public UnauthorizedException(String message, Object data) {
        super(message);
        this.data = data;
    }
}
