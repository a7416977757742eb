package app.lifecycle;

/**
 * app.common.Clearable under the name the sleep timer dialog state implements.
 */
public interface Clearable extends app.common.Clearable {
}
