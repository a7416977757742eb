/*
 * Handles two kinds of LiveData change for a list fragment. Kind 0 reports the result of a list
 * action, as ResultDispatchObserver kind 0 does, but with a different snackbar string and an
 * ArgRunnable as the action. Any other kind treats the owner as a LocationFragment and shows a new
 * country list.
 */
package app.dispatch2;

import app.ui.ActivityCallback;

import android.view.View;

import androidx.lifecycle.Observer;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;

import java.util.List;

import app.browse.LocationFragment;
import app.data.Radio;
import app.util2.Event;
import app.util2.MessageHelper;

public final class ResultObserver implements Observer {
    public final int kind;
    /**
     * Typed as BaseListFragment, but the default branch casts it to LocationFragment, so that kind
     * needs a LocationFragment owner.
     */
    public final BaseListFragment owner;

    public ResultObserver(BaseListFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        BaseListFragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                Event event = (Event) value;
                fragment.getClass();
                if (event != null) {
                    Exception exc = (Exception) event.getContentIfNotHandled();
                    if (exc != null) {
                        if (exc instanceof SuccessException) {
                            if (fragment.getActivity() != null && fragment.viewModel.selectedItemLiveData.getValue() != null) {
                                Radio radio = (Radio) fragment.viewModel.selectedItemLiveData.getValue();
                                if (radio != null) {
                                    // An ArgRunnable of kind 0 passes the radio back to
                                    // onSnackbarAction, just as CallbackRunnable kind 0 does.
                                    ArgRunnable argRunnable = new ArgRunnable(fragment, 0, radio);
                                    View findViewById = fragment.requireActivity().findViewById(R.id.main_adview);
                                    MessageHelper.showSnackbar(findViewById, String.format(findViewById.getResources().getText(2131951648).toString(), radio.name), argRunnable);
                                }
                            }
                        } else if ((exc instanceof BaseCustomException) && fragment.getActivity() != null) {
                            MessageHelper.showMessage(fragment.getActivity(), ((BaseCustomException) exc).getDisplayMessage(fragment.getActivity()));
                        }
                        // The list refreshes after any result, with or without a message.
                        fragment.refresh();
                    }
                }
                return;
            default:
                List list = (List) value;
                LocationFragment locationFragment = (LocationFragment) fragment;
                // A null list is ignored and the current adapter stays.
                if (list != null) {
                    // Saved list state is dropped when the adapter field is the active one; saved
                    // provinces are dropped when the province adapter is active.
                    if (locationFragment.adapter == locationFragment.getActiveAdapter()) {
                        locationFragment.listState = null;
                    }
                    if (locationFragment.getActiveAdapter() == locationFragment.provinceAdapter) {
                        locationFragment.savedProvinces = null;
                    }
                    locationFragment.setAdapterSafely(locationFragment.countryAdapter);
                    // ListAdapter runs the ActivityCallback of kind 4 once the new list is
                    // committed.
                    locationFragment.countryAdapter.submitList(list, new ActivityCallback(4, locationFragment));
                    return;
                }
                locationFragment.getClass();
                return;
        }
    }
}
