package listing;

/**
 * A screen that shows one station list of the home pager.
 */
public interface ListHost {
}
