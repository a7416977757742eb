/*
 * Fragment whose whole view is a ListView built in code, backed by a suggestion adapter that the
 * fragment exposes to observers.
 */
package app.alarm.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Shows a list of suggestions; observers replace its items and set the query they belong to.
 */
public final class SuggestionFragment extends Fragment {

    /**
     * Null before onCreateView has run, so observers must not touch it any earlier.
     */
    public SuggestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // A new, empty adapter is made each time the view is created, so items given to an earlier
        // adapter do not carry over.
        adapter = new SuggestionAdapter(inflater.getContext(), new ArrayList<>());
        listView.setAdapter(adapter);
        return listView;
    }
}
