/*
 * Adds a navigation drawer to the main activity: setupViews installs the toolbar as the action
 * bar, connects an ActionBarDrawerToggle and attaches the drawer menu listener. The tab-showing
 * overrides keep the drawer's checked item in step with the visible section. updateTabIndicator
 * swaps the hamburger for an up arrow when the shown list is filtered. Menu handling wires up the
 * search view, keeps a weak reference to the sleep item for icon updates, and opens the alarm or
 * sleep timer; some activity results restart the activity in place.
 */
package idu.com.radio.radyoturk.ui.main;

import app.click.ContextualProvider;
import app.click.DrawerFocusListener;
import app.click.DrawerSearchListener;
import app.click.MainActivity;
import app.click.MultiActionClickListener;
import app.click.SearchExpandListener;
import app.click.ServiceBridge;
import app.ads3.ConfirmDialog;
import app.playback.NavigationStore;
import app.util2.SettingsStore;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.ActionBarDrawerToggle;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.alarm.AlarmActivity;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class MainActivityDrawerNavigation extends MainActivity {

    public static final int DEFAULT_FLAG;
    // The same value under the name the drawer toggle's listener reads it by.
    public static final int drawerFlag = 0;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Weak so the activity does not keep the menu item alive beyond the menu. It is null until
     * onCreateOptionsMenu runs, and setIcon2 skips the update while it is null or cleared.
     */
    public WeakReference<MenuItem> iconMenuItem;

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle; // For the hamburger menu
    public NavigationView navigationView;

    @Override
    public final DrawerLayout getDrawerLayout() {
        // Looked up lazily, so callers get the layout even before setupViews has stored it.
        if (drawerLayout == null) {
            drawerLayout = findViewById(R.id.drawer_layout);
        }
        return drawerLayout;
    }

    @Override
    public final void setupViews() {
        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(
                SettingsStore.resolveColorAttr(this, R.attr.colorOnPrimary));

        // Install the toolbar as the action bar
        // The toolbar is installed as the action bar only when the delegate's host is an Activity;
        // otherwise the existing bar is left as it is.
        setSupportActionBar(toolbar);

        // Drawer Layout
        drawerLayout = findViewById(R.id.drawer_layout);

        // Hamburger menu
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerToggle.setToolbarNavigationClickListener(new MultiActionClickListener(this, 1));
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState runs after the listener is added so the indicator reflects whether the drawer
        // is currently open.
        drawerToggle.syncState();

        // Drawer Menu
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new ServiceBridge(this));
    }

    @Override
    public final void setIcon2(VectorDrawableCompat icon) {
        super.setIcon2(icon);
        if (iconMenuItem != null && iconMenuItem.get() != null) {
            iconMenuItem.get().setIcon(icon);
        }
    }

    @Override
    public final void showPlayerTabs(NavigationStore.NavigationData data) {
        super.showPlayerTabs(data);
        // navigationView is assigned in setupViews, so these overrides rely on it having run.
        navigationView.setCheckedItem(R.id.action_player);
    }

    @Override
    public final void showSettingsTabs(NavigationStore.NavigationData data) {
        super.showSettingsTabs(data);
        navigationView.setCheckedItem(R.id.action_settings);
    }

    @Override
    public final void showOtherTabs(NavigationStore.NavigationData data) {
        super.showOtherTabs(data);
        navigationView.setCheckedItem(R.id.action_other);
    }

    @Override
    public final void updateTabIndicator(NavigationStore.NavigationData data) {
        super.updateTabIndicator(data);
        if (getSupportActionBar() != null) {
            // A filtered list shows the up arrow instead of the hamburger. Null data keeps the
            // hamburger.
            if (data != null && data.list != null && data.list.hasValidFilter()) {
                drawerToggle.setDrawerIndicatorEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                drawerToggle.setDrawerIndicatorEnabled(true);
                // syncState after re-enabling makes the hamburger match the drawer's current state
                // again.
                drawerToggle.syncState();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 400 restarts the activity only for result code -1, while request 500 restarts it
        // whenever storage reports hasPro, whatever the result code. Both set finishing first and
        // relaunch the same intent with no transition animation.
        if (requestCode == 400) {
            if (resultCode == -1) {
                finishing = true;
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (requestCode == 500) {
            if (((MainApplication) getApplication()).getStorage() != null
                    && ((MainApplication) getApplication()).getStorage().hasPro) {
                finishing = true;
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does back reach the
        // superclass.
        if (drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689478, menu);
        MenuItem searchItem = menu.findItem(R.id.search_action);
        // The search setup runs only when the item's action view really is a SearchView.
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            searchMenuItem = searchItem;
            SearchView searchView = (SearchView) searchItem.getActionView();
            // The unlimited max width lets the search view use the whole toolbar, and
            // setIconified(false) shows it expanded at once.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setIconifiedByDefault(true);
            searchView.setIconified(false);
            searchView.setOnQueryTextListener(new DrawerSearchListener(this));

            searchItem.setOnActionExpandListener(new SearchExpandListener(this,
                    menu, searchItem, searchView));

            searchView.setOnQueryTextFocusChangeListener(new DrawerFocusListener(this));
            searchView.setOnCloseListener(new ContextualProvider(searchView, searchItem));
        }

        MenuItem sleepItem = menu.findItem(R.id.action_sleep);
        if (sleepItem != null) {
            iconMenuItem = new WeakReference<>(sleepItem);
            // The sleep icon is refreshed right away from the current media state value, which is
            // cast to Calendar.
            if (mainViewModel != null && mainViewModel.getMediaState() != null) {
                updateSleepTimerIcon((Calendar) mainViewModel.getMediaState().getValue());
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clock) {
            // With data allowed, the alarm screen starts directly only when showAdThen returns
            // false; without it, a confirm dialog is shown instead.
            if (((MainApplication) getApplication()).isDataAllowed()) {
                if (!showAdThen(null, lifecycleHelper)) {
                    startActivity(new Intent(getApplicationContext(), AlarmActivity.class));
                }
            } else {
                ConfirmDialog.showConfirmDialog(this, null);
            }
        } else if (id == R.id.action_sleep) {
            showSleepTimerDialog();
        }
        // Every item, handled here or not, is also passed to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }


}
