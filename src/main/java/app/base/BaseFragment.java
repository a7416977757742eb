/*
 * Abstract fragment with a staleness flag and an update hook that subclasses must implement.
 */
package app.base;

import androidx.fragment.app.Fragment;

/**
 * A fragment that can be told its content is stale: pending is set, then update() refreshes it.
 */
public abstract class BaseFragment extends Fragment {
    public boolean pending;

    public abstract void update();
}
