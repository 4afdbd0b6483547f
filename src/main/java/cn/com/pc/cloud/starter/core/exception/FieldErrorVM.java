/*
 * Immutable pair of a field name and a message, created through the Lombok builder.
 */
package cn.com.pc.cloud.starter.core.exception;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class FieldErrorVM {

    private final String field;
    private final String message;
}
