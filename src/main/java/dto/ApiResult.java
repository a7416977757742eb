/*
 * A mutable holder; getValue returns value as last set, and null before any assignment.
 */
package dto;

/**
 * Answer of the rating service: a value the service asks to be sent back with the next rating.
 */
public final class ApiResult {
    public String value;

    public String getValue() {
        return value;
    }
}
