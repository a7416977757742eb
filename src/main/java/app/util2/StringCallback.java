/*
 * Callback that receives a single string result.
 */
package app.util2;

public interface StringCallback {
    void onResult(String jsonString);
}
