/*
 * Contract for an activity whose toolbar title its fragments set by string resource id.
 */
package host;

/**
 * A host activity whose toolbar title its fragments set (navigation.ToolbarHost is the same
 * contract under the name the alarm activity implements).
 */
public interface ToolbarHost {

    void setToolbarTitle(Integer titleId);
}
