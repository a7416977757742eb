/*
 * Empty rating change listener; the rating is read later, when submit is pressed.
 */
package app.rating;

import android.widget.RatingBar;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener
{
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
    }
}
