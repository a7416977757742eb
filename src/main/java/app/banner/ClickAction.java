/*
 * One-method callback that receives the banner whose action button was clicked.
 */
package app.banner;

/**
 * Click on a banner's action (right) button; BannerListener is this type under the name the
 * banner's setter uses.
 */
public interface ClickAction {
    void onClick(BannerView banner);
}
