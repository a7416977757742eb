/*
 * Saves a renamed record from an edit-name dialog. On click it trims the EditText text. If the
 * weakly held PageListViewModel still exists, it writes the text into the record, publishes the
 * record as the selected page and runs an UpdateTask in the background, with errors routed to
 * saveError. The dialog is dismissed either way.
 */
package app.list;

import androidx.lifecycle.MutableLiveData;
import android.content.DialogInterface;
import android.widget.EditText;

import app.concurrent.BackgroundExecutor;
import app.data.Record;
import app.tasks.UpdateTask;
import app.playback.RecordRepository;
import app.util2.Event;

import java.lang.ref.WeakReference;

public final class EditNameDialogListener implements DialogInterface.OnClickListener {
    public final WeakReference fragmentRef;
    public final Record item;
    public final EditText input;

    public EditNameDialogListener(EditText editName, WeakReference WeakReference2, Record record) {
        this.input = editName;
        this.fragmentRef = WeakReference2;
        this.item = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = this.input.getText().toString().trim();
        if (this.fragmentRef.get() != null) {
            PageListViewModel pageListViewModel = (PageListViewModel) this.fragmentRef.get();
            // The record is changed in place, so any other holder of this instance sees the new
            // name; an empty trimmed name makes list rows fall back to the radio name.
            this.item.artist = newName;
            pageListViewModel.selectedPage.setValue(this.item);
            RecordRepository recordRepository = pageListViewModel.getRepository();
            MutableLiveData<Record> recordLiveData = pageListViewModel.selectedPage;
            MutableLiveData<Event<Exception>> recordLiveErr = pageListViewModel.saveError;
            UpdateTask saveRecordRunnable = new UpdateTask(recordRepository, recordLiveData, recordLiveErr, 2);
            BackgroundExecutor.execute(saveRecordRunnable);
        }
        dialog.dismiss();
    }
}
