// Stand-in for Firebase common's HeartBeatConsumer (not served): a library that wants heartbeats
// recorded.
package app.heartbeat;

public interface StoreFactory {
}
