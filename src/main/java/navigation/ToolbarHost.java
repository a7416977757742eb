package navigation;

/**
 * host.ToolbarHost under the name the alarm activity implements.
 */
public interface ToolbarHost extends host.ToolbarHost {
}
