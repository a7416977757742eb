package app.click;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

/**
 * name and source are untyped; g casts source to the region provider and name to String.
 */
public final class ContextualProvider implements SearchView.OnCloseListener, R4.d_2 {
    public final Object name;
    public final Object source;

    public ContextualProvider(Object o1, Object o2) {
        name = o1;
        source = o2;
    }

    // As the search view's close listener: name is the search view, source its menu item, which
    // collapses when the view closes.
    @Override
    public boolean onClose() {
        return ((MenuItem) source).collapseActionView();
    }

    @Override
    public Object g(R4.s_2 registry) {
        final Context c = registry.a(Context.class);
        // The region comes from the source given the registry's Context.
        final String region = ((z5.e_2.a_2) source).c(c);
        return new z5.a_2((String) name, region);
    }

}
