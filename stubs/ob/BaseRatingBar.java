// Stand-in for the rating bar library's base view (served by no registry): a row of stars set up
// from the srb_* attributes (R.styleable.BaseRatingBar); a tap, or a drag when scrollable, sets the
// rating, and subclasses draw it in fillStars.
package ob;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.cytario.space.fast.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BaseRatingBar extends LinearLayout {
    /** The last star fill posted, if any. */
    protected Runnable fillRunnable;
    /** Runs the star fills; created by the subclass on first use. */
    protected Handler handler;
    /** Token all star fills are posted under, so one call can cancel them all. */
    protected Object animationToken = UUID.randomUUID().toString();
    protected List<RatingStar> stars = new ArrayList<>();

    private final int numStars;
    private final float minimumStars;
    private final float stepSize;
    private final boolean isIndicator;
    private final boolean clickable;
    private final boolean scrollable;
    private float rating = -1;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
        numStars = a.getInt(R.styleable.BaseRatingBar_srb_numStars, 5);
        minimumStars = a.getFloat(R.styleable.BaseRatingBar_srb_minimumStars, 0f);
        stepSize = a.getFloat(R.styleable.BaseRatingBar_srb_stepSize, 1f);
        isIndicator = a.getBoolean(R.styleable.BaseRatingBar_srb_isIndicator, false);
        clickable = a.getBoolean(R.styleable.BaseRatingBar_srb_clickable, true);
        scrollable = a.getBoolean(R.styleable.BaseRatingBar_srb_scrollable, true);
        int starWidth = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starWidth, 0);
        int starHeight = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starHeight, 0);
        int starPadding = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starPadding, 0);
        int emptyDrawable = a.getResourceId(R.styleable.BaseRatingBar_srb_drawableEmpty, android.R.drawable.star_big_off);
        int filledDrawable = a.getResourceId(R.styleable.BaseRatingBar_srb_drawableFilled, android.R.drawable.star_big_on);
        float initialRating = a.getFloat(R.styleable.BaseRatingBar_srb_rating, 0f);
        a.recycle();
        for (int number = 1; number <= numStars; number++) {
            RatingStar star = new RatingStar(context, number, emptyDrawable, filledDrawable, starWidth, starHeight, starPadding);
            addView(star);
            stars.add(star);
        }
        setRating(initialRating);
    }

    /** Shows the rating on the stars. */
    public abstract void fillStars(float rating);

    public float getRating() {
        return rating;
    }

    /** Sets the rating, kept within minimumStars..numStars and rounded down to the step size. */
    public void setRating(float rating) {
        float bounded = Math.max(minimumStars, Math.min(numStars, rating));
        float stepped = (float) Math.floor(bounded / stepSize) * stepSize;
        if (stepped == this.rating) {
            return;
        }
        this.rating = stepped;
        fillStars(stepped);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    rateAt(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (clickable) {
                    rateAt(event.getX());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Rates up to the star under x: the whole star, or the stepped part of it left of x. */
    private void rateAt(float x) {
        for (RatingStar star : stars) {
            if (x < star.getLeft() || x > star.getRight()) {
                continue;
            }
            int number = (Integer) star.getTag();
            if (stepSize == 1f) {
                setRating(number);
            } else {
                float part = (x - star.getLeft()) / star.getWidth();
                setRating(number - 1 + (float) Math.ceil(part / stepSize) * stepSize);
            }
            return;
        }
    }
}
