package alarms;

import androidx.fragment.app.Fragment;

/**
 * Screen the alarm activity opens from the editor's sound settings button; it shows no views
 * of its own and hands back through the activity's back stack.
 */
public class RepeatFragment extends Fragment {
}
