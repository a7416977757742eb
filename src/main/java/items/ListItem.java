/*
 * ListItem.ListItemFactory.create forwards to HomePageConfiguration's factory, so both names build
 * the same page, with its list type as id.
 */
package items;

import android.content.Context;

import home.HomePageConfiguration;

/**
 * The home page list entries under the name the settings catalog uses; they are
 * HomePageConfiguration items.
 */
public final class ListItem {
    public static final class ListItemFactory {
        public static HomePageConfiguration create(Context context, int listType, boolean enabled) {
            return HomePageConfiguration.ListItemFactory.create(context, listType, enabled);
        }
    }
}
