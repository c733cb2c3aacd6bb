/*
 * Holds the rating dialog's views: a title, two hint lines, a ScaleRatingBar and ten ShapeTextView
 * option buttons, along with the rating variable that the concrete binding sets. inflate builds
 * the binding from ssb_dialog with no parent and without attaching it, so the caller must place
 * the root view itself. setRating is implemented by the subclass, and getRating returns the stored
 * value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytario.space.fast.R;
import com.hjq.shape.view.ShapeTextView;
import com.cytario.space.fast.ratingbar.ScaleRatingBar;

public abstract class RatingDialogBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters come in layout order rather than by number: option1Button, titleText, option2 to
     * option7, ratingBar, option8, option9, both hints, then option10. Callers must pass them
     * positionally in exactly that order.
     */
    public RatingDialogBindingBase(Object _bindingComponent, View _root, ShapeTextView option1Button , TextView titleText , ShapeTextView option2Button , ShapeTextView option3Button , ShapeTextView option4Button , ShapeTextView option5Button , ShapeTextView option6Button , ShapeTextView option7Button , ScaleRatingBar ratingBar , ShapeTextView option8Button , ShapeTextView option9Button , TextView hintText1 , TextView hintText2 , ShapeTextView option10Button) {
        // 0 local fields, because nothing in this layout is observed.
        super(_bindingComponent, _root, 0);
        this.option1Button = option1Button;
        this.titleText = titleText;
        this.option2Button = option2Button;
        this.option3Button = option3Button;
        this.option4Button = option4Button;
        this.option5Button = option5Button;
        this.option6Button = option6Button;
        this.option7Button = option7Button;
        this.ratingBar = ratingBar;
        this.option8Button = option8Button;
        this.option9Button = option9Button;
        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.option10Button = option10Button;
    }

    /**
     * A boxed Integer, so it stays null until setRating stores a value.
     */
    public Integer mRating;

    public final ShapeTextView option1Button;

    public final TextView titleText;

    public final ShapeTextView option2Button;

    public final ShapeTextView option3Button;

    public final ShapeTextView option4Button;

    public final ShapeTextView option5Button;

    public final ShapeTextView option6Button;

    public final ShapeTextView option7Button;

    public final ScaleRatingBar ratingBar;

    public final ShapeTextView option8Button;

    public final ShapeTextView option9Button;

    public final TextView hintText1;

    public final TextView hintText2;

    public final ShapeTextView option10Button;

    public abstract void setRating(Integer rating);

    public Integer getRating() {
        return mRating;
    }

    /**
     * With a null parent and attachToRoot false, the root element's layout params are not resolved
     * against any parent.
     */
    public static RatingDialogBindingBase inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ssb_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
