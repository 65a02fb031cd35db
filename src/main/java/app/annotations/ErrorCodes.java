/*
 * Runtime-retained annotation holding an array of integer error codes.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ErrorCodes {
    int[] errorCodes();
}
