/*
 * Declares fetching a named result for a TaskListener, cancelling by name, and sending a named
 * message with Bundle parameters.
 */
package app.callback;

import handles.ListenerHandle;

import ads.tasks.TaskListener;

import android.os.Bundle;

public interface MessageListener {
    ListenerHandle fetchResult(String name, TaskListener listener);

    void cancel(String name);

    void sendMessage(String origin, String name, Bundle params);
}
