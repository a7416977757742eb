// Stand-in for Firebase data transport's Event (com.google.android.datatransport.Event, not
// served): a payload with its priority and product data.
package app.event;

public abstract class EventBase<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();

    public abstract ProductDataSource getProductData();
}
