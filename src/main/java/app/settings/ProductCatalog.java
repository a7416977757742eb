/*
 * Holds a static list of three product id strings and a factory method that builds a new list of
 * six ListItems. Each item is made with a fixed code and false as its third argument.
 */
package app.settings;

import android.content.Context;

import items.ListItem;

import java.util.ArrayList;
import java.util.Arrays;

public final class ProductCatalog {
    public static final ArrayList SKU_IDS = new ArrayList(Arrays.asList("com.idu.radio.austria.osterreich.abo.1", "com.idu.radio.austria.osterreich.abo.3", "com.idu.radio.austria.osterreich.abo.12"));

    public static ArrayList createItems(Context context) {
        ArrayList items = new ArrayList();
        // Items keep insertion order, so 120 comes before 110. The list order follows these lines,
        // not the numeric codes. Each call builds new items for the given context.
        items.add(ListItem.ListItemFactory.create(context, 120, false));
        items.add(ListItem.ListItemFactory.create(context, 110, false));
        items.add(ListItem.ListItemFactory.create(context, 130, false));
        items.add(ListItem.ListItemFactory.create(context, 140, false));
        items.add(ListItem.ListItemFactory.create(context, 150, false));
        items.add(ListItem.ListItemFactory.create(context, 310, false));

        return items;
    }
}
