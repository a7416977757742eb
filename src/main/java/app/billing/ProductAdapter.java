/*
 * Renders each ProductPurchase as a selectable row showing its name, its price with the billing
 * period, and either a badge or a check icon. Rows are recycled through convertView, and each bind
 * attaches a new ControlCheckListener so a checked radio button reports this row's item through
 * host.
 */
package app.billing;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.ArrayList;
import java.util.List;

import store.SelectionHost;

import views.RowClickListener;

public final class ProductAdapter extends ArrayAdapter<ProductPurchase> {
    public final SelectionHost host;

    public ProductAdapter(Context context, SelectionHost host, ArrayList list) {
        super(context, 0, list);
        this.host = host;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = convertView;
        // A fresh row is inflated only when no recycled view is given.
        if (convertView2 == null) {
            convertView2 = LayoutInflater.from(parent.getContext()).inflate(2131558490, parent, false);
        }
        ProductPurchase item = (ProductPurchase) getItem(position);
        if (item != null) {
            ConstraintLayout root = (ConstraintLayout) convertView2.findViewById(2131361979);
            MaterialRadioButton radio = (MaterialRadioButton) convertView2.findViewById(2131362544);
            TextView title = (TextView) convertView2.findViewById(2131362764);
            TextView price = (TextView) convertView2.findViewById(2131362765);
            TextView badge = (TextView) convertView2.findViewById(2131362763);
            AppCompatImageView checkIcon = (AppCompatImageView) convertView2.findViewById(2131362250);

            root.setOnClickListener(new RowClickListener(1, radio));
            // Background and radio state both follow item.selected.
            root.setBackground(ContextCompat.getDrawable(parent.getContext(), item.selected ? 2131230849 : 2131230848));
            radio.setChecked(item.selected);
            radio.setOnCheckedChangeListener(new ControlCheckListener(this, 0, item));

            j1.d_2 pd = item.productDetails;
            String name = pd.e;
            // Cuts the title at the first "(" and keeps any trailing space; e.g. "Gold (yearly)"
            // shows as "Gold ".
            if (name.contains("(")) {
                name = name.substring(0, name.indexOf("("));
            }
            title.setText(name);

            String period = item.getSubscriptionPeriod();
            String priceStr = null;
            List offers = pd.h;
            // A price is shown only when there is exactly one offer with exactly one pricing
            // entry, the same test getSubscriptionPeriod uses. Otherwise the price text keeps
            // whatever the recycled view held.
            if (offers != null && offers.size() == 1) {
                if (((j1.d_2.d_3) offers.get(0)).b.a.size() == 1) {
                    priceStr = ((j1.d_2.b_2) ((j1.d_2.d_3) offers.get(0)).b.a.get(0)).a;
                }
            }
            if (priceStr != null) {
                Context ctx = parent.getContext();
                String periodStr = "";
                // P1W and P1M each use their own string filled with "1", while P3M, P6M and P1Y
                // share one format string filled with "3", "6" or "12". Any other period leaves
                // periodStr empty, which gives text ending in "/".
                if (period != null && !period.trim().isEmpty()) {
                    if (period.trim().equalsIgnoreCase("P1W")) {
                        periodStr = ctx.getResources().getString(2131951777, "1");
                    } else if (period.trim().equalsIgnoreCase("P1M")) {
                        periodStr = ctx.getResources().getString(2131951775, "1");
                    } else if (period.trim().equalsIgnoreCase("P3M")) {
                        periodStr = ctx.getResources().getString(2131951776, "3");
                    } else if (period.trim().equalsIgnoreCase("P6M")) {
                        periodStr = ctx.getResources().getString(2131951776, "6");
                    } else if (period.trim().equalsIgnoreCase("P1Y")) {
                        periodStr = ctx.getResources().getString(2131951776, "12");
                    }
                }
                price.setText(new StringBuilder(priceStr).append("/").append(periodStr).toString());
            }

            Context ctx = parent.getContext();
            boolean purchased = item.isPurchased();
            // This branch runs only when the item has no purchase at all, because isPurchased or
            // isPending is true for any non-null purchase.
            if (!purchased) {
                boolean pending = item.isPending();
                if (!pending) {
                    // INVISIBLE (4) hides the icon but keeps its space in the layout.
                    checkIcon.setVisibility(4);
                    // hide icon, evaluate badge
                    String badgeText = null;
                    Integer drawableRes = null;
                    String p = item.getSubscriptionPeriod();
                    // Only P3M and P1Y periods get a badge, each with its own text and background;
                    // any other period hides the badge.
                    if (p != null && p.trim().equalsIgnoreCase("P3M")) {
                        badgeText = ctx.getString(2131951767);
                        drawableRes = 2131231374;
                    } else {
                        String p2 = item.getSubscriptionPeriod();
                        if (p2 != null && p2.trim().equalsIgnoreCase("P1Y")) {
                            badgeText = ctx.getString(2131951762);
                            drawableRes = 2131231373;
                        }
                    }
                    if (badgeText != null) {
                        badge.setText(badgeText);
                        badge.setBackground(ContextCompat.getDrawable(ctx, drawableRes));
                        badge.setVisibility(0);
                    } else {
                        badge.setVisibility(4);
                    }
                    return convertView2;
                }
            }
            // Any attached purchase, whatever its state, shows the check icon and hides the badge.
            checkIcon.setVisibility(0);
            badge.setVisibility(4);
        }
        return convertView2;
    }
}
