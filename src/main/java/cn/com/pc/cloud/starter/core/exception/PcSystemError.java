/*
 * Built-in error constants whose codes reuse HTTP status numbers. Lombok generates the getters
 * that satisfy PcErrorType and the constructor each constant calls.
 */
package cn.com.pc.cloud.starter.core.exception;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum PcSystemError implements PcErrorType {

    ARGUMENT_NOT_VALID(400, "argument not valid"),
    UNAUTHORIZED(401, "unauthorized"),
    NOT_FOUND(404, "not found"),
    METHOD_NOT_ALLOWED(405, "method not allowed"),
    SYSTEM_ERROR(500, "system error");

    private final int code;
    private final String message;
}
