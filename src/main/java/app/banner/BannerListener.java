package app.banner;

/**
 * Click on a banner's action button.
 */
public interface BannerListener {
    void onClick(BannerView banner);
}
