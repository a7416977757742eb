// Stand-in for Firebase data transport (not served): its work initializer, which schedules a
// job for every active context of the event store (CallbackAdapter default kind).
package app.sources;

import app.items.Item;

public final class ItemSource extends U1.o_2 {
    public Store source;
    public Scheduler sink;

    /** The event store: the contexts that still hold events. */
    public interface Store {
        Iterable<Item> items();
    }

    /** The work scheduler: schedules the upload for one context and attempt number. */
    public interface Scheduler {
        void subtitleupdate(Item item, int attempt);
    }
}
