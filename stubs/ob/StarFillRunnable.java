// Stand-in for the rating bar library's star animation step (served by no registry): fills one star,
// partly when it is the last one of the rating, and pops the star the rating ends on.
package ob;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class StarFillRunnable implements Runnable {
    private final int starNumber;
    private final double ceilRating;
    private final RatingStar star;
    private final float rating;

    public StarFillRunnable(BaseRatingBar ratingBar, int starNumber, double ceilRating, RatingStar star, float rating) {
        this.starNumber = starNumber;
        this.ceilRating = ceilRating;
        this.star = star;
        this.rating = rating;
    }

    @Override
    public void run() {
        if (starNumber == ceilRating) {
            star.setPartialFilled(rating);
        } else {
            star.setFilled();
        }
        if (starNumber == rating) {
            ScaleAnimation pop = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pop.setDuration(100);
            pop.setRepeatMode(Animation.REVERSE);
            pop.setRepeatCount(1);
            star.startAnimation(pop);
        }
    }
}
