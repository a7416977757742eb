package app.lifecycle;

/**
 * app.common.Clearable under the name the sleep timer dialog state and the record list screens
 * implement.
 */
public interface Clearable extends app.common.Clearable {
}
