// Stand-in for the rating bar library's star view (served by no registry): an empty star under a
// filled star that is clipped from the left to show a partial fill. Its tag is its 1-based number.
package ob;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RatingStar extends FrameLayout {
    private final ClipDrawable filled;

    public RatingStar(Context context, int number, int emptyDrawable, int filledDrawable, int width, int height, int padding) {
        super(context);
        setTag(number);
        setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(width > 0 ? width : LayoutParams.WRAP_CONTENT,
                height > 0 ? height : LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ImageView emptyView = new ImageView(context);
        emptyView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        emptyView.setImageResource(emptyDrawable);
        addView(emptyView, params);
        filled = new ClipDrawable(context.getDrawable(filledDrawable), Gravity.START, ClipDrawable.HORIZONTAL);
        ImageView filledView = new ImageView(context);
        filledView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        filledView.setImageDrawable(filled);
        addView(filledView, params);
        setEmpty();
    }

    public void setFilled() {
        filled.setLevel(10000);
    }

    /** Fills the fraction of the star that the rating's decimal part gives; a whole rating fills it all. */
    public void setPartialFilled(float rating) {
        int level = (int) (10000 * (rating % 1));
        filled.setLevel(level == 0 ? 10000 : level);
    }

    public void setEmpty() {
        filled.setLevel(0);
    }
}
