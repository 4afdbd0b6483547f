/*
 * Immutable code, message and data envelope, built through static factories. The two-argument
 * factory delegates to the three-argument one with null data. fail() takes the SYSTEM_ERROR code
 * 500 and its message, so it yields 500 and "system error" with no data.
 */
package cn.com.pc.cloud.starter.core.support;

import cn.com.pc.cloud.starter.core.exception.PcSystemError;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PcResponse<T> {

    private final int code;
    private final String message;
    private final T data;

    public static <T> PcResponse<T> makeResponse(int code, String message, T data) {
        return new PcResponse<>(code, message, data);
    }

    public static <T> PcResponse<T> makeResponse(int code, String message) {
        return makeResponse(code, message, null);
    }

    public static <T> PcResponse<T> fail() {
        return makeResponse(PcSystemError.SYSTEM_ERROR.getCode(), PcSystemError.SYSTEM_ERROR.getMessage());
    }
}
