package navigation;

/**
 * A host activity whose toolbar title its fragments set.
 */
public interface ToolbarHost {

    void setToolbarTitle(Integer titleId);
}
