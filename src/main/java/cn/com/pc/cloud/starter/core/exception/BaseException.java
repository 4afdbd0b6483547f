/*
 * Unchecked exception that carries a PcErrorType and takes that type's message as its own
 * exception message.
 */
package cn.com.pc.cloud.starter.core.exception;

import lombok.Getter;

@Getter
public class BaseException extends RuntimeException {

    private final PcErrorType pcErrorType;

    public BaseException(PcErrorType pcErrorType) {
        super(pcErrorType.getMessage());
        this.pcErrorType = pcErrorType;
    }
}
