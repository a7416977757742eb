package navigation;

/**
 * A fragment that may intercept the host's back press, for example to ask about unsaved changes.
 */
public interface ConfirmExitHandler {

    /**
     * Returns true when the fragment consumed the back press.
     */
    boolean onBackPressed();
}
