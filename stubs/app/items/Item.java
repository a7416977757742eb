// Stand-in for Firebase data transport (not served): a transport context, one entry of the event
// store's active contexts.
package app.items;

public final class Item {
}
