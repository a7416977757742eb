/*
 * Supplies the app-specific parts of the data-usage consent screen to its base class: the
 * DataUsageManager held by MainApplication, a message with two in-text links, the launcher icon,
 * and the screen to open after consent changes. The message is formatted from one string resource
 * with the terms and privacy titles. Linkify then turns each title into a link whose URI starts
 * with "terms:" or "privacy:". An intent with either scheme that reaches onNewIntent opens
 * DisclaimerActivity. The app locale is applied both when the base context is attached and to any
 * override configuration.
 */
package idu.com.radio.radyoturk.AdHelper.data_usage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.DisclaimerActivity;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;

import java.util.regex.Pattern;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class DataUsageConsentActivity extends app.consent.DataUsageConsentActivity {

    @Override
    public final DataUsageManager getDataUsageManager() {
        return ((MainApplication) getApplication()).getDataUsageManager();
    }

    @Override
    public final void bindMessageView(TextView messageTextView) {
        // Both titles are kept in locals because the same text is used twice: as format arguments
        // and as the Linkify patterns that must find it again in the displayed message.
        String termsTitle = getResources().getString(2131951820);
        String privacyTitle = getResources().getString(2131951819);

        String termsTag = "terms";
        String privacyTag = "privacy";
        messageTextView.setText(String.format(getResources().getString(2131951818),
                termsTitle,
                privacyTitle));
        // Without LinkMovementMethod, the spans Linkify adds below would be drawn but would not
        // react to taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each match of the title becomes a link whose URI is the prefix followed by the matched
        // text, for example "terms:" followed by termsTitle.
        Linkify.addLinks(messageTextView, Pattern.compile(termsTitle),
                termsTag + ":");
        Linkify.addLinks(messageTextView, Pattern.compile(privacyTitle),
                privacyTag + ":");
    }

    @Override
    public final void bindImageView(AppCompatImageView imageView) {
        // CENTER_INSIDE decodes the icon scaled to fit within the view while keeping its aspect
        // ratio.
        Glide.with(this).asDrawable().load(R.mipmap.ic_launcher).downsample(DownsampleStrategy.CENTER_INSIDE).into(imageView);
    }

    @Override
    public final void onConsentUpdated() {
        // Each consent change opens the settings screen; finish is not called, so this activity
        // stays beneath it.
        startActivity(new Intent(this, DataUsageSettingsActivity.class));
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        Configuration updatedConfig = LocaleHelper.applyLocale(this, configuration);
        super.applyOverrideConfiguration(updatedConfig);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context wrappedContext = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
        // The wrapped context is attached first, then its configuration is passed to the
        // overridden applyOverrideConfiguration above, so it also goes through
        // LocaleHelper.applyLocale.
        applyOverrideConfiguration(wrappedContext.getResources().getConfiguration());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views built during creation use it; the
        // elevation is changed only if an action bar already exists.
        SettingsStore.applyTheme(this, 2132017531);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry a scheme are routed; matching ignores case, so "TERMS" is
        // handled like "terms", and any other scheme is ignored.
        if (intent != null && intent.getScheme() != null) {
            String scheme = intent.getScheme();
            if (scheme.equalsIgnoreCase("terms")) {
                startActivity(new Intent(this, DisclaimerActivity.class));
            } else if (scheme.equalsIgnoreCase("privacy")) {
                startActivity(new Intent(this, DisclaimerActivity.class));
            }
        }
    }
}
