// Stand-in for GMS measurement's queued event record (not served): an event kind and its time.
package app.async;

public class EventRecord {
    public int key;
    public long timestamp;
}
