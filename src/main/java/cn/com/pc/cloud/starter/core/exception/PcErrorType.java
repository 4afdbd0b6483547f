/*
 * Contract for an error: a numeric code plus a message text.
 */
package cn.com.pc.cloud.starter.core.exception;

public interface PcErrorType {

    int getCode();

    String getMessage();
}
