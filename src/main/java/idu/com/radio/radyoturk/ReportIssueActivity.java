/*
 * Screen for reporting a problem with the radio that is currently selected. It shows the station's
 * name and image, focuses the message field, and acts as its own Retrofit callback for the
 * submission: it finishes on success and stays open with an error toast otherwise. A banner ad is
 * created lazily by getAdView and driven through the lifecycle: loaded in onStart, resumed in
 * onResume when ads are enabled, paused in onPause and destroyed in onDestroy. If there is no
 * current radio, the activity finishes during onCreate.
 */
package idu.com.radio.radyoturk;

import app.click.ActionClickListener;

import retrofit2.Response;

import ads.core.AdView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import androidx.appcompat.app.AppCompatActivity;

import app.ads2.BaseAdManager;
import app.adsize.AdSizeHelper;
import app.data.Radio;
import app.playback.RadioPlaybackViewModel;
import app.util2.SettingsStore;
import app.util2.LocaleHelper;
import app.image.AlarmImageHelper;
import app.image.ImageLoadRunnable;

public class ReportIssueActivity extends AppCompatActivity implements retrofit2.Callback<Void> {

    public FrameLayout adContainer;
    public AdView adView;
    public AlarmImageHelper imageLoader;

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(LocaleHelper.applyLocale(this, overrideConfiguration));
    }

    @Override
    public final void attachBaseContext(Context base) {
        Context aContext = LocaleHelper.wrap(base);
        super.attachBaseContext(aContext);
        applyOverrideConfiguration(aContext.getResources().getConfiguration());
    }

    public EditText messageInput;

    /**
     * A non-success HTTP response keeps the screen open with the typed message intact; only a
     * successful response finishes it.
     */
    @Override
    public final void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            Toast.makeText(this, 2131951684, Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, 2131951685, Toast.LENGTH_LONG).show();
        finish();
    }


    @Override
    public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
        Toast.makeText(this, 2131951684, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SettingsStore.applyTheme(this, 2132017528);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0F);
        }
        super.onCreate(savedInstanceState);
        setContentView(2131558442);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            actionBar.setTitle(2131951655);
        }

        this.messageInput = (EditText) findViewById(2131362054);

        messageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.messageInput, InputMethodManager.SHOW_IMPLICIT);
        }
        // This finish happens before adContainer is assigned. An activity finished in onCreate
        // goes straight to onDestroy without onStart, onResume or onPause, so getAdView is never
        // reached with a null container.
        if (RadioPlaybackViewModel.getInstance(getApplication()).currentItem == null || RadioPlaybackViewModel.getInstance(getApplication()).currentItem.radio == null) {
            finish();
            return;
        }
        Radio currentRadio = RadioPlaybackViewModel.getInstance(getApplication()).currentItem.radio;
        // The container is looked up here because getAdView reads it later in the lifecycle.
        this.adContainer = (FrameLayout) findViewById(2131361877);

        ((MainApplication) getApplication()).getPlayer().showView(this.adContainer);
        TextView infoTextView = (TextView) findViewById(2131362807);
        infoTextView.setText(currentRadio.name.trim());
        AppCompatImageView imageView = (AppCompatImageView) findViewById(2131362267);
        if (imageLoader == null) {
            imageLoader = AlarmImageHelper.getInstance(this);
        }
        AlarmImageHelper loader = this.imageLoader;
        RequestManager requestManager = Glide.with(this);
        // The URL and placeholder are taken from the current radio before the view's size is
        // known.
        String imageUrl = this.imageLoader.getImageUrl(currentRadio.description);
        if (imageLoader == null) {
            imageLoader = AlarmImageHelper.getInstance(this);
        }
        int placeholder = this.imageLoader.getPlaceholderResource(currentRadio);
        DownsampleStrategy cacheStrategy = DownsampleStrategy.CENTER_OUTSIDE;
        // wait for layout when the view has no size yet
        if (imageView.getHeight() <= 0) {
            // A height of zero means the view is not laid out yet; posting defers the load until
            // after layout, so the size is known for CENTER_OUTSIDE downsampling.
            imageView.post(new ImageLoadRunnable(loader, requestManager, cacheStrategy, this, imageView, imageUrl, placeholder, true));
        } else if (!isFinishing() && !isDestroyed()) {
            // The load is skipped when the activity is already finishing or destroyed.
            loader.loadImage(requestManager, cacheStrategy, imageView, imageUrl, placeholder, true);
        }

        ((Button) findViewById(2131361925)).setOnClickListener(new ActionClickListener(this, 2));
    }

    /**
     * Creates the banner only once, after clearing any leftover children from the container, and
     * sets the container's minimum height to the ad's height so the space is reserved. If creation
     * returns null, this returns null and the next call tries again.
     */
    public final AdView getAdView() {
        if (this.adView == null) {
            if (this.adContainer.getChildCount() > 0) {
                this.adContainer.removeAllViews();
            }

            this.adView = ((MainApplication) getApplication()).getPlayer().createBannerAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            if (this.adView != null) {
                adContainer.setMinimumHeight(AdSizeHelper.getAdHeight(this, adView));
                adContainer.addView(this.adView);
                ((MainApplication) getApplication()).getPlayer().showView(this.adContainer);
            }
        }


        return this.adView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Only a banner that getAdView created exists to tear down; exceptions are swallowed so
        // cleanup cannot crash the activity's destruction.
        if (this.adView != null) {
            AdView banner = this.adView;
            if (banner != null) {
                try {
                    banner.removeAllViews();
                    banner.destroy();
                } catch (Exception e) {
                    // ad teardown failures are ignored
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // getAdView creates the banner here if it does not exist yet.
        AdView banner = getAdView();
        if (banner != null) {
            try {
                banner.pause();
            } catch (Exception e) {
                // ad pause failures are ignored
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdManager adManager = ((MainApplication) getApplication()).getPlayer();
        AdView banner = this.getAdView();
        if (banner != null) {
            try {
                // The banner resumes only while ads are enabled; otherwise it stays in the paused
                // state from onPause.
                if (adManager.isAdsEnabled()) {
                    banner.resume();
                }
            } catch (Exception e) {
                // ad resume failures are ignored
            }
        }

    }

    /**
     * Runs before onResume, so on first start the banner is created and loaded here; getAdView may
     * return null, which is passed on as is.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            ((MainApplication) getApplication()).getPlayer().loadBannerAd(getAdView());
        } catch (Exception e) {
            // ad loading failures are ignored
        }
    }


}
