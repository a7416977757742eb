/*
 * Holds one Boolean LiveData, which stays null until the first load result is set.
 */
package loading;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Whether a screen shows its error state: TRUE once a load failed, FALSE after a load worked.
 */
public final class LoadingViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
}
