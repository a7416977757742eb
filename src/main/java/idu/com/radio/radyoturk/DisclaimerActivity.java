/*
 * Puts the disclaimer string into the shared text page layout and titles the action bar. The
 * action bar's up arrow finishes the activity, returning to the previous screen, while other menu
 * items go to the default handling.
 */
package idu.com.radio.radyoturk;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the disclaimer text.
 */
public class DisclaimerActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        // A theme without an action bar skips the up arrow and title, and only the text is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.disclaimer_title);
        }
        ((TextView) findViewById(R.id.page_text)).setText(R.string.disclaimer_text);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
