/*
 * A concrete player view model that adds nothing to PlayerViewModel.
 */
package app.click;

import android.app.Application;

public class MainPlayerViewModel extends PlayerViewModel {


    public MainPlayerViewModel(Application application) {
        super(application);

    }
}
