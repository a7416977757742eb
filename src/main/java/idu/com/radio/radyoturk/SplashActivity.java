/*
 * Entry screen. It exits when the application is not MainApplication, forwards voice search
 * launches, and otherwise shows a progress layout while consent is gathered. On start it binds
 * observers to the SplashViewModel's progress, sync error, empty-database and ready streams,
 * queues a consent information request on the TaskScheduler's background executor, and then checks
 * the stored IAB TC string. A consent record at most 365 days old leads either to
 * ProOrAdConsentActivity for non-Pro users, once per activity instance, or to ad setup and a
 * view-model refresh. scheduleNavigation posts the launch of the next screen after a delay, and
 * clear drops the splash bitmap and view references.
 */
package idu.com.radio.radyoturk;

import app.core.AlarmViewModel;
import app.core.UrlBuilder;

import app.dispatch2.MultiStateObserver;

import app.list.ConsentFailureListener;
import app.list.LiveDataObserver;
import app.list.TaskResultObserver;
import app.list.UiResultObserver;

import app.status.ConfigHolder;

import app.consent.ConsentFlowTask;

import app.conditions.ReadyCondition;

import ads.tasks.TaskRegistry;
import ads.tasks.TaskScheduler;
import ads.tasks.TaskExecutor;
import ads.tasks.TaskStartRunnable;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.ExitRunnable;
import app.settings.ActivityLaunchRunnable;
import app.settings.SplashConsentListener;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.AdHelper.ProOrAdConsentActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

import app.util2.AppExecutors;
import app.util2.LocaleHelper;
import app.util2.SettingsStore;

import app.ads3.AdManager;

import app.common.Clearable;

import app.splash.SplashViewModel;

import app.startup.ConsentManager;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity implements Clearable {
    public static final int defaultFlags = 0;
    public static final int REQUEST_CODE = 0;
    /** Read by the splash screen's keep-on-screen condition, which answers false whatever it holds. */
    public static int useReadOnlyMode;
    public ProgressBar progressBar;
    public TextView statusText;
    public SplashViewModel viewModel;
    /**
     * Created at the very start of onCreate, before the theme is applied, and used again in
     * onStart.
     */
    public ConsentManager consentManager;
    /**
     * Set once the consent screen has been started, so a later onStart, such as on returning from
     * that screen, does not open it again.
     */
    public boolean consentLaunched=false;
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        Configuration override = LocaleHelper.applyLocale(this, overrideConfiguration);
        super.applyOverrideConfiguration(override);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Any exception from locale setup is swallowed so startup continues.
        try{
            Context context = LocaleHelper.wrapContext(newBase);
            super.attachBaseContext(context);
            applyOverrideConfiguration(context.getResources().getConfiguration());
        }catch (Exception ignored){
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        consentManager = new ConsentManager(this);
        consentManager.controller.init();
        // The theme is applied before super.onCreate so the splash window uses it.
        SettingsStore.applyTheme(this, 2132017533);
        super.onCreate(savedInstanceState);
        // When the application is not MainApplication, a toast is shown, ExitRunnable is posted
        // and the activity finishes; viewModel stays unset, and onStart returns early on the same
        // check.
        if(!(getApplication() instanceof MainApplication)){
            try {
                Toast.makeText(getApplicationContext(), idu.com.radio.radyoturk.R.string.app_signature_restriction_error, Toast.LENGTH_LONG).show();
                // Don't wait for it
                new Handler().post(new ExitRunnable());
                finish();
                return;
            }catch (Exception ignored) {
            }
        }else {
            consentManager.controller.requestTCF(new AlarmViewModel(14));
            try {
                Intent intent = getIntent();
                if (intent != null && intent.getAction() != null) {
                    // Voice search launch: the query, or an empty string when it is missing, is
                    // forwarded with the same action, and the splash finishes without showing its
                    // layout.
                    if (intent.getAction().equalsIgnoreCase(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
                        //We've launched from voice action return to main activity
                        String query = intent.getStringExtra(SearchManager.QUERY);
                        if (query == null)
                            query = "";
                        Intent dintent = new Intent(getApplicationContext(), (PreferencesManager.getInstance(getApplicationContext()).getMainActivity() == 1) ? MainActivityDrawerNavigation.class : null);
                        dintent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                        dintent.putExtra(SearchManager.QUERY, query);
                        startActivity(dintent);
                        finish();
                        return;
                    }
                }
            } catch (Exception ignored ) {}
            try{
                if (getSupportActionBar() !=null){
                    getSupportActionBar().setElevation(0.0f);
                    getSupportActionBar().hide();
                }
            } catch (Exception ignored ) {}
            setContentView(idu.com.radio.radyoturk.R.layout.activity_splash);
            progressBar = findViewById(idu.com.radio.radyoturk.R.id.progressBar);
            // Progress values are read on a 0 to 100 scale.
            progressBar.setMax(100);
            statusText = findViewById(idu.com.radio.radyoturk.R.id.statusText);
            // ViewModelProvider scopes the model to this activity, so it survives configuration
            // changes.
            viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UrlBuilder.release(this);
    }


    @Override
    public final void onStart() {
        super.onStart();
        if(!(getApplication() instanceof MainApplication))
            return;
        // Observers are added on every onStart and removed in onStop, so they are attached only
        // while the activity is visible.
        viewModel.progress.observe(this, new MultiStateObserver(5, this));
        viewModel.syncError.observe(this, new LiveDataObserver(6, this));
        viewModel.databaseEmpty.observe(this, new TaskResultObserver(6, this));
        viewModel.ready.observe(this, new UiResultObserver(4, this));
        if (!isFinishing()){
            DataUsageManager dataUsageManager = ((MainApplication) getApplication()).getDataUsageManager();
            SplashConsentListener listener  = new SplashConsentListener(this);
            // Request a consent information update in the background
            TaskRegistry registry = TaskScheduler.getInstance(dataUsageManager.context).getRegistry();
            ConfigHolder config = dataUsageManager.consentClient;
            ConsentFlowTask onSuccess = new ConsentFlowTask(dataUsageManager, this, listener);
            ConsentFailureListener onFailure = new ConsentFailureListener(dataUsageManager, listener);
            // Only the requested flag is set under registry.lock; config and the start task are
            // assigned outside it.
            synchronized (registry.lock) {
                registry.requested = true;
            }
            registry.config = config;
            TaskExecutor taskExecutor = registry.taskExecutor;
            TaskStartRunnable startTask = new TaskStartRunnable(taskExecutor, this, config, onSuccess, onFailure);
            // The request runs on the background executor; success and failure both report to the
            // same SplashConsentListener.
            taskExecutor.backgroundExecutor.execute(startTask);
            if (consentManager != null) {
                consentManager.controller.requestTCF(new ReadyCondition(10));
            }
            DataUsageManager usageManager = ((MainApplication) getApplication()).getDataUsageManager();
            // Reads the consent string from default shared preferences. When it is null, no
            // consent is stored and nothing more happens in this method.
            String tcString = PreferenceManager.getDefaultSharedPreferences(usageManager.context).getString("IABTCF_TCString", null);
            if (tcString != null) {
                // Characters 1..6 of the TC string hold its creation time in deciseconds, base64 encoded
                String created = tcString.substring(1, 7);
                long deciseconds = 0L;
                for (int i = 0; i < created.length(); i++) {
                    deciseconds = deciseconds * 64L + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".indexOf(created.charAt(i));
                }
                // Integer division gives whole days, so an age of 365.9 days still passes.
                // Example: deciseconds 10,000 is 1,000,000 ms; with the clock at 1,000,000 plus
                // 31,536,000,000 ms the result is exactly 365 and passes, while one more day fails
                // the check.
                if ((System.currentTimeMillis() - deciseconds * 100L) / 86400000L <= 365L) {
                    // A non-Pro user who has not yet been sent to the consent screen goes there.
                    // Everyone else, including Pro users, gets initializeAds followed by a
                    // view-model refresh.
                    if (!((MainApplication) getApplication()).isPro() && !consentLaunched) {
                        startActivity(new Intent(this, ProOrAdConsentActivity.class));
                        consentLaunched = true;
                    } else {
                        ((MainApplication) getApplication()).getPlayer().initializeAds();
                        viewModel.refresh();
                    }
                }
            }
        }
    }


    @Override
    public final void onStop() {

        super.onStop();
        // Matches the observers added in onStart.
        viewModel.progress.removeObservers(this);
        viewModel.syncError.removeObservers(this);
        viewModel.databaseEmpty.removeObservers(this);
        viewModel.ready.removeObservers(this);
    }

    public final void scheduleNavigation() {
        String action = null;
        Bundle extras = null;
        // The launching intent's action and extras are handed on to ActivityLaunchRunnable
        // unchanged.
        if (getIntent()!=null && getIntent().getAction()!=null) {
            action = getIntent().getAction();
        }
        if (getIntent()!=null && getIntent().getExtras()!=null) {
            extras = getIntent().getExtras();
        }

        AdManager mca = ((MainApplication) getApplication()).getPlayer();
        Long maxWait;
        // Example: a tap on the billing widget gives action SHOW_BILLING and a wait of 0, as does
        // an ad manager that has ads disabled or is not yet initialized.
        if ((action!=null && action.equalsIgnoreCase("SHOW_BILLING")) || (! mca.isAdsEnabled()) || (!mca.initialized.get())) {
            maxWait = 0L;
        } else {
            PreferencesManager preferencesManager = PreferencesManager.getInstance(getApplicationContext());
            // Read once from preferences and cached on the PreferencesManager instance, with 1200
            // ms used when no value is stored.
            if (preferencesManager.splashScreenMaxWaitTimeInMs == null) {
                preferencesManager.splashScreenMaxWaitTimeInMs = preferencesManager.preferences.getLong("SplashScreenMaxWaitTimeInMs", 1200L);
            }
            maxWait = preferencesManager.splashScreenMaxWaitTimeInMs;
        }
        AppExecutors.postDelayedOrNow( AppExecutors.getInstance().getMainHandler(), new ActivityLaunchRunnable(this, action, extras, 0), maxWait);
    }
    @Override
    public final void clear(){
        ImageView splash = findViewById(idu.com.radio.radyoturk.R.id.splashImageView);
        if (splash != null) {
            // Only a BitmapDrawable is recycled. The drawable is cleared afterwards so the
            // ImageView never draws a recycled bitmap.
            if (splash.getDrawable() instanceof BitmapDrawable) {
                ((BitmapDrawable) splash.getDrawable()).getBitmap().recycle();
            }
            splash.setImageDrawable(null);
        }
        // Drops the view references so these views are no longer held through this activity.
        progressBar = null;
        statusText = null;
    }
}
