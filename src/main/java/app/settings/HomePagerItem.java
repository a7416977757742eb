/*
 * Pairs a fixed page configuration with a mutable enabled flag, so toggling a page changes the
 * item in place.
 */
package app.settings;

import home.HomePageConfiguration;

/**
 * One page of the home tab settings and whether it is shown.
 */
public final class HomePagerItem {
    public final HomePageConfiguration config;
    public boolean enabled;

    public HomePagerItem(HomePageConfiguration config, boolean enabled) {
        this.config = config;
        this.enabled = enabled;
    }
}
