/*
 * Declares four constants in this order: FOCUS, FANS, ADMIRE and RANK, so ordinal() runs from 0 to
 * 3.
 */
package app.personal.detail;

public enum NumInfoType {
    FOCUS,
    FANS,
    ADMIRE,
    RANK
}
