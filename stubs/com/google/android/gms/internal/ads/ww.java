// Stand-in for Google Mobile Ads (not served): the listener set of the SDK's bundled player.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public final class ww {
    private final ArrayDeque<Object> queued = new ArrayDeque<>();

    /** Queues an event for the listeners. */
    public void c(int eventFlag, Object event) {
        queued.add(event);
    }

    /** Sends the queued events; there are no listeners, so they are dropped. */
    public void b() {
        queued.clear();
    }
}
