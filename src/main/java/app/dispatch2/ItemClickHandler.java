/*
 * Handles taps on list rows for two adapters, chosen by kind. Kind 0 reports a station row's item
 * id to the station callbacks, and any other kind asks the location view model to load provinces
 * for the tapped province id. The holder and listener must belong to the matching adapter or the
 * casts throw.
 */
package app.dispatch2;

import adapters.BaseRecyclerAdapter;
import app.browse.LocationFragment;
import app.browse.LocationViewModel;
import province.ProvinceAdapter;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener
{
    public final int kind;
    public final BaseRecyclerAdapter.BaseViewHolder holder;
    public final BaseRecyclerAdapter.ItemClickListener callbacks;

    public ItemClickHandler(BaseRecyclerAdapter.BaseViewHolder viewholder, BaseRecyclerAdapter.ItemClickListener listener,
                            int i)
    {
        kind = i;
        holder = viewholder;
        callbacks = listener;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
                int i = ((RadioAdapter.RadioViewHolder) holder).getAdapterPosition();
                RadioAdapter radioadapter = ((RadioAdapter.ItemClickCallback) callbacks).getAdapter();
                // Any exception while resolving the item id or calling back, such as a stale
                // position outside the list, is swallowed and the tap is ignored.
                try
                {
                    if (radioadapter.callbackRef.get() != null)
                    {
                        radioadapter.callbackRef.get().onStationClick(radioadapter.getItemId(i));
                    }
                }
                catch (Exception exception)
                {
                    return;
                }
                break;

            default:
                int j = ((ProvinceAdapter.ProvinceViewHolder) holder).getAdapterPosition();
                ProvinceAdapter provinceadapter = ((ProvinceAdapter.ProvinceItemCallback) callbacks).getAdapter();
                BaseRecyclerAdapter.ItemCallbacks itemcallbacks1 = provinceadapter.callbacks;
                // Without province callbacks the tap does nothing.
                if (itemcallbacks1 != null)
                {
                    long l = provinceadapter.getItemId(j);
                    ((LocationViewModel) ((LocationFragment.ProvinceCallbacks) itemcallbacks1).getFragment().viewModel).loadProvinces(l);
                }
                break;
        }
    }
}
