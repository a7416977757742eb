package cleanup;

/**
 * app.common.Clearable under the name the main screen and the list screens implement.
 */
public interface Clearable extends app.common.Clearable {
}
