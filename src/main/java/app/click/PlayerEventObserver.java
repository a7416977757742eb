/*
 * Observes main-screen LiveData for the activity and picks its reaction by kind. Kind 0 takes a
 * single-content event carrying an exception. A success shows a message naming the current station
 * or record, with an action bound to a RepositoryTask; a BaseCustomException shows its own display
 * message; the progress indicator is hidden afterwards. Any other kind takes a string and writes
 * it into both the title and artist views.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.Observer;

import app.data.CompositeKey;
import app.data.Record;
import app.dispatch.RepositoryTask;
import app.image.AlarmImageHelper;
import app.util2.Event;
import app.util2.MessageHelper;

import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;

public final class PlayerEventObserver implements Observer {
    public final int kind;
    public final MainActivity fragment;

    public PlayerEventObserver(MainActivity fragment, int number) {
        this.kind = number;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object input) {
        MainActivity fragment = this.fragment;
        switch (kind) {
            case 0:
                final Event<Exception> event = (Event<Exception>)input;
                final Exception error = event.getContent();
                // A null content leaves the progress indicator as it is.
                if(error != null)
                {
                    if(error instanceof SuccessException)
                    {
                        // This needs the view model and a current song; without them a success
                        // shows nothing but still hides progress.
                        if(fragment.mainViewModel != null && fragment.mainViewModel.currentSong.getValue() != null)
                        {
                            CompositeKey key = fragment.mainViewModel.currentSong.getValue();
                            if(key != null)
                            {
                                final MainActivity activity = fragment;
                                // A kind 1 task for this song, offered as the message's action.
                                RepositoryTask callback = new RepositoryTask(activity, 1, key);
                                final View view = fragment.coordinatorView;

                                if(key.isRadioKey())
                                {
                                    // Radio and record keys use the same string resource; its
                                    // format argument is the station name or the formatted record.
                                    String text = String.valueOf(view.getResources().
                                        getText(2131951648));
                                    MessageHelper.showMessage(view, String.format(text,
                                            key.radio.name), callback);
                                } else if(key.isRecordKey())
                                {
                                    Record record =  key.record;
                                    // A record key with no record shows no message.
                                    if(record != null)
                                    {
                                        String text = String.valueOf(view.getResources().
                                            getText(2131951648));
                                        MessageHelper.showMessage(view, String.format(text,
                                            AlarmImageHelper.formatRecord(record)), callback);
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // Exceptions of any other type show nothing.
                        if(error instanceof BaseCustomException)
                        {
                            BaseCustomException bcx = (BaseCustomException)error;
                            String str = bcx.getDisplayMessage(fragment);
                            View view = MessageHelper.findRootView(fragment);
                            MessageHelper.showMessage(view, str, null);
                        }
                    }

                    // Runs for every non-null exception, whether or not a message was shown.
                    fragment.hideProgress();
                }
                break;

            default:
                final String text = (String) input;
                // The same text goes to both views.
                fragment.titleView.setText(text);
                fragment.artistText.setText(text);
                break;
        }
    }
}
