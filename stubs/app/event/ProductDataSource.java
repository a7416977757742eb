// Stand-in for Firebase data transport's ProductData as an Event returns it (not served).
package app.event;

public abstract class ProductDataSource {
}
