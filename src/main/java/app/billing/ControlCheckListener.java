/*
 * Reacts to check changes on two kinds of control, chosen by kind. A product row radio button
 * makes its product the selected SKU of the billing activity behind host.target and has it
 * refresh. A genre check box updates that genre's isDefault flag and tells the genre view model
 * that the filter changed.
 */
package app.billing;

import android.widget.CompoundButton;

import app.data.Genre;

import genrefilter.GenreAdapter;
import genres.GenreViewModel;

import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;

import recycler.BaseRecyclerAdapter;

import store.SelectionHost;

public final class ControlCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind; // 0 = product row radio button, otherwise genre filter check box
    public final Object target;
    public final Object extra;

    public ControlCheckListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object exta = this.extra;
        Object targ = this.target;
        switch (kind) {
            case 0: {
                ProductAdapter adapter = (ProductAdapter) targ;
                // Only checking selects: the product's productId becomes activity.selectedSku and
                // refreshSelection is called. Unchecking does nothing else.
                if (isChecked) {
                    SelectionHost host = adapter.host;
                    ProductPurchase item = (ProductPurchase) exta;
                    host.getClass();
                    BillingBaseActivity activity = (BillingBaseActivity) host.target;
                    activity.getClass();
                    activity.selectedSku = item.productDetails.productId;
                    activity.refreshSelection();
                } else {
                    adapter.getClass();
                }
                break;
            }
            default: {
                GenreAdapter.GenreViewHolder holder = (GenreAdapter.GenreViewHolder) targ;
                BaseRecyclerAdapter.ItemClickListener listener = (GenreAdapter.GenreCheckListener) exta;
                if (listener != null) {
                    // Changes made while holder.binding is true are ignored. So are rows whose
                    // position is negative, lists without item callbacks, and fragments that have
                    // no activity.
                    if (!holder.binding) {
                        int pos = holder.getItemPosition();
                        BaseRecyclerAdapter.ItemCallbacks cb = listener.owner.itemCallbacks;
                        if (cb != null && pos >= 0) {
                            GenrePreferencesFragment fragment = cb.owner;
                            if (fragment.getActivity() != null) {
                                Genre genre = (Genre) fragment.adapter.getItemAt(pos);
                                GenreViewModel vm = fragment.genreViewModel;
                                vm.getClass();
                                Boolean newVal = Boolean.valueOf(isChecked);
                                // filterChanged receives TRUE only when the value really differs,
                                // so setting a box to its current state posts nothing.
                                if (genre.isDefault.booleanValue() != newVal.booleanValue()) {
                                    genre.isDefault = newVal;
                                    vm.filterChanged.setValue(Boolean.TRUE);
                                }
                            }
                        }
                    }
                } else {
                    holder.getClass();
                }
                break;
            }
        }
    }
}
