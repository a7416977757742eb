// Stand-in for Google Mobile Ads (not served): the SDK's ad click listener.
package adclick;

public interface AdClickListener {
    void onAdClicked();
}
