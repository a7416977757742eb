/*
 * ArrayAdapter of strings, shown one per row with the platform's one-line list item layout.
 */
package app.alarm.listeners;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Simple text list of suggestions; query holds the text the suggestions were found for.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> {

    /**
     * Null until an observer sets it; the constructor leaves it unset.
     */
    public String query;

    public SuggestionAdapter(Context context, List<String> suggestions) {
        super(context, android.R.layout.simple_list_item_1, suggestions);
    }
}
