/*
 * Supplies an integer heartbeat count, computed on demand.
 */
package app.heartbeat;

public interface HeartBeatCounter {
    int getCount();
}
