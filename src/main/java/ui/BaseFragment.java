package ui;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose content can be reloaded from outside.
 */
public abstract class BaseFragment extends Fragment {
    /** Reloads the content. */
    public abstract void refresh();
}
