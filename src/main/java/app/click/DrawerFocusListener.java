package app.click;

import android.view.View;

import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

/**
 * Tracks the search field's focus only while search is expanded; when it is collapsed the last
 * recorded value stays as it is.
 */
public final class DrawerFocusListener implements View.OnFocusChangeListener {
    public final MainActivityDrawerNavigation navigation;

    public DrawerFocusListener(MainActivityDrawerNavigation nav) {
        navigation = nav;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        final MainActivity act = navigation;
        if(act.searchMenuItem != null && act.searchMenuItem.isActionViewExpanded()) act.searchFocused = hasFocus;
    }
}
