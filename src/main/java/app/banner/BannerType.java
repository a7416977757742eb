/*
 * A single banner style, checked by BannerView.setType.
 */
package app.banner;

/**
 * Look of a BannerView; the battery warning is the only kind shown.
 */
public enum BannerType {
    WARNING
}
