/*
 * Base screen for the data-usage consent form. onCreate sets the layout, wires the two buttons and
 * passes the image and description views to the subclass's bind methods. Back presses and the
 * action-bar home button both go to showExitDialog. It finishes at once when general consent is
 * already stored and otherwise asks for confirmation. Subclasses supply the DataUsageManager and
 * implement onConsentUpdated.
 */
package app.consent;

import app.listener.ClickDispatcher;
import app.listener.ClickHandler;

import app.click.ConfirmDialogListener;

import app.dialog.AlarmTypeSelectListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.R;

public abstract class DataUsageConsentActivity extends AppCompatActivity {


    public static final int DEFAULT_FLAG = 0;


    public abstract DataUsageManager getDataUsageManager();

    /** getDataUsageManager, under the name the exit dialog's confirm button uses. */
    public final DataUsageManager getSettings() {
        return getDataUsageManager();
    }
    public abstract void onConsentUpdated();

    public abstract void bindMessageView(TextView textView);
    public abstract void bindImageView(AppCompatImageView imageView);


    @Override
    @SuppressLint({"MissingSuperCall"})
    public final void onBackPressed() {
        this.showExitDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_user_consent_form);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ((MaterialButton) this.findViewById(R.id.btn_see_purposes)).setOnClickListener(new ClickDispatcher(3, this));
        ((MaterialButton) this.findViewById(R.id.btn_accept)).setOnClickListener(new ClickHandler(2, this));
        // The bind calls come after setContentView because findViewById finds these views only
        // once the layout is set.
        this.bindImageView(this.findViewById(R.id.user_consent_form_image));
        this.bindMessageView(this.findViewById(R.id.user_consent_form_description));
    }

    public final void showExitDialog() {
        // The flag defaults to false, so a missing key shows the dialog.
        if (this.getDataUsageManager().getPreferences().getBoolean("DATA_USAGE_GENERAL_CONSENT_GIVEN", false)) {
            this.finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(this.getResources().getText(R.string.dialog_consent_exit_dialog_title));
            // The message is written straight into the builder's dialog parameters
            builder.setMessage(this.getResources().getText(R.string.dialog_consent_exit_dialog_text));
            // Both listeners get kind 1 and this activity, and what each button does is decided
            // inside those classes.
            builder.setPositiveButton(R.string.dialog_confirmation_exit_ok_button, new ConfirmDialogListener(1, this))
                    .setNegativeButton(R.string.dialog_confirmation_exit_cancel_button, new AlarmTypeSelectListener(1, this))
                    .show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem it) {
        if (it.getItemId() == android.R.id.home) {
            this.showExitDialog();
            // Returning true marks the home press as handled, so the default up navigation does
            // not run.
            return true;
        } else {
            return super.onOptionsItemSelected(it);
        }
    }


}
