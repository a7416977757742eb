package app.banner;

/**
 * Click on a banner's action button.
 */
public interface BannerListener extends ClickAction {
}
