/*
 * Passes the genre list and the result LiveData to GenreSaveTask.save; the save runs synchronously
 * on whichever thread executes run, so the caller picks the thread.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

import app.data.Genre;

import java.util.List;

/**
 * Saves the genres off the main thread (kind 0, the only kind) and posts the outcome to errors:
 * null when saved, else the exception.
 */
public final class GenreSaveRunnable implements Runnable {
    public final GenreSaveTask task;
    public final MutableLiveData<List<Genre>> genres;
    public final MutableLiveData<Exception> errors;

    public GenreSaveRunnable(GenreSaveTask task, MutableLiveData<List<Genre>> genres, MutableLiveData<Exception> errors, int kind) {
        this.task = task;
        this.genres = genres;
        this.errors = errors;
    }

    @Override
    public final void run() {
        // The outcome arrives through postValue, so observers get it on the main thread even when
        // this runs on a worker.
        task.save(genres, errors);
    }
}
