/*
 * Binds a dialog layout whose panels are switched by one Integer variable, rating: each value from
 * 1 to 6 makes one set of views visible and hides the others. setRating or invalidateAll sets a
 * bit in dirtyBits under this object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits and, if either of the two low bits was set, recomputes and applies every
 * visibility. The constructor maps 28 views from the root, passes most of them to the base class,
 * keeps the five groups here and schedules a first pass. Any rating other than 1 to 6, including
 * null, hides every panel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.space.fast.BR;

/**
 * Views of panels that rating does not select get GONE, so they take no layout space.
 */
public final class DialogsBinding extends RatingDialogBindingBase  {

    /**
     * Maps each layout id that carries no binding tag to its slot in the array mapBindings fills;
     * slots 10 to 27 come from here.
     */
    public static final SparseIntArray viewIdsMap;
    // The group names are not the panels they hold: binding_5 (changeGroup) is the limit panel
    // (type 2), binding_6 (scoreGroup) disconnect (3), binding_7 (limitGroup) change server (4),
    // binding_8 (disGroup) rating (5) and binding_9 (steerGroup) the guide (6). Slots 1 to 4 are
    // the update panel (type 1) and belong to no group.
    public final Group changeGroup;
    public final Group scoreGroup;
    public final Group limitGroup;
    public final Group disGroup;
    public final Group steerGroup;
    /**
     * Bit 0 is set by setRating and bit 1 by the constructor and invalidateAll; setRating,
     * invalidateAll and executeBindings change it only while holding the lock on this object.
     */
    public long dirtyBits;

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(com.cytario.space.fast.R.id.dialog_bg, 10);
        viewIdsMap.put(com.cytario.space.fast.R.id.limit_title, 11);
        viewIdsMap.put(com.cytario.space.fast.R.id.limit_context, 12);
        viewIdsMap.put(com.cytario.space.fast.R.id.limit_OK, 13);
        viewIdsMap.put(com.cytario.space.fast.R.id.dis_context, 14);
        viewIdsMap.put(com.cytario.space.fast.R.id.dis_connect, 15);
        viewIdsMap.put(com.cytario.space.fast.R.id.dis_later, 16);
        viewIdsMap.put(com.cytario.space.fast.R.id.change_context, 17);
        viewIdsMap.put(com.cytario.space.fast.R.id.change_reconnect, 18);
        viewIdsMap.put(com.cytario.space.fast.R.id.change_cancel, 19);
        viewIdsMap.put(com.cytario.space.fast.R.id.score_title, 20);
        viewIdsMap.put(com.cytario.space.fast.R.id.score_rb, 21);
        viewIdsMap.put(com.cytario.space.fast.R.id.score_context, 22);
        viewIdsMap.put(com.cytario.space.fast.R.id.score_ok, 23);
        viewIdsMap.put(com.cytario.space.fast.R.id.score_cancel, 24);
        viewIdsMap.put(com.cytario.space.fast.R.id.steer_title, 25);
        viewIdsMap.put(com.cytario.space.fast.R.id.steer_context, 26);
        viewIdsMap.put(com.cytario.space.fast.R.id.steer_Sure, 27);
    }
    public DialogsBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 28 views into an array indexed by slot: ids in viewIdsMap land in slots 10 to
        // 27, the rest come from the layout's own binding tags, and the root sits at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIdsMap));
    }

    private DialogsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the fourteen views the base class keeps, in the order its constructor takes them;
        // slots 10, 11, 12, 14, 20, 22, 25 and 26 are mapped but stored in no field.
        super(bindingComponent, root
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[24]
            , (com.hjq.shape.view.ShapeTextView) bindings[23]
            , (com.cytario.space.fast.ratingbar.ScaleRatingBar) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[27]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            );
        this.dirtyBits = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Each group is stored and its tag, which held the marker mapBindings matched, is cleared;
        // these five groups are the views whose visibility follows ratings 2 to 6.
        this.changeGroup = (androidx.constraintlayout.widget.Group) bindings[5];
        this.changeGroup.setTag(null);
        this.scoreGroup = (androidx.constraintlayout.widget.Group) bindings[6];
        this.scoreGroup.setTag(null);
        this.limitGroup = (androidx.constraintlayout.widget.Group) bindings[7];
        this.limitGroup.setTag(null);
        this.disGroup = (androidx.constraintlayout.widget.Group) bindings[8];
        this.disGroup.setTag(null);
        this.steerGroup = (androidx.constraintlayout.widget.Group) bindings[9];
        this.steerGroup.setTag(null);
        // Clears the tags of the four ungrouped views the base class stores, the ones rating 1
        // shows.
        this.hintText2.setTag(null);
        this.hintText1.setTag(null);
        this.option10Button.setTag(null);
        this.option9Button.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding on the root
        // returns it.
        setRootTag(root);
        synchronized(this) {
            // Bit 1 (value 2) marks the first bind; executeBindings treats it like a rating change so
            // visibilities are set at least once.
            dirtyBits = 2L;
        }
        // Schedules the first pass rather than running it inside the constructor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending changes are those that executeBindings has not yet consumed.
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    // Shows only the views that belong to the current rating value.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made while a pass runs set new bits
        // and trigger another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        // Read after the flags are cleared, so a setRating that lands between the two still leaves
        // bit 0 set and gets a later pass.
        java.lang.Integer rating = mRating;

        // These defaults are only read by the block at the end, which runs under the same test
        // that assigns them, so a zero never reaches setVisibility.
        int changeGroupVisibility = 0;
        int scoreGroupVisibility = 0;
        int limitGroupVisibility = 0;
        int disGroupVisibility = 0;
        int steerGroupVisibility = 0;
        int typeOneVisibility = 0;
        // Bit 0 (setRating) or bit 1 (first bind or invalidateAll) triggers the recompute; with
        // neither, as when a pass runs with nothing pending, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null rating becomes 0, which equals none of 1 to 6, so every panel is hidden. For
            // rating 3 only showScore is true: scoreGroup gets VISIBLE, and the other groups and
            // the four ungrouped views get GONE.
            int ratingValue = rating == null ? 0 : rating;
            boolean showLimit = ratingValue == 4;
            boolean showSteer = ratingValue == 6;
            boolean showChange = ratingValue == 2;
            boolean showScore = ratingValue == 3;
            boolean showDis = ratingValue == 5;
            boolean isTypeOne = ratingValue == 1;
            if ((dirtyFlags & 3L) != 0) {
                if (showLimit) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (showSteer) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (showChange) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (showScore) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (showDis) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (isTypeOne) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // Each panel gets VISIBLE only when its own number matches, so at most one of the six
            // sets is shown at a time.
            limitGroupVisibility = showLimit ? android.view.View.VISIBLE : android.view.View.GONE;
            steerGroupVisibility = showSteer ? android.view.View.VISIBLE : android.view.View.GONE;
            changeGroupVisibility = showChange ? android.view.View.VISIBLE : android.view.View.GONE;
            scoreGroupVisibility = showScore ? android.view.View.VISIBLE : android.view.View.GONE;
            disGroupVisibility = showDis ? android.view.View.VISIBLE : android.view.View.GONE;
            // Rating 1 shows the update title, message and two buttons one by one; they belong
            // to no group.
            typeOneVisibility = isTypeOne ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // All nine visibilities are applied together, so a panel shown for the previous rating is
        // hidden in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.changeGroup.setVisibility(changeGroupVisibility);
            this.scoreGroup.setVisibility(scoreGroupVisibility);
            this.limitGroup.setVisibility(limitGroupVisibility);
            this.disGroup.setVisibility(disGroupVisibility);
            this.steerGroup.setVisibility(steerGroupVisibility);
            this.hintText2.setVisibility(typeOneVisibility);
            this.hintText1.setVisibility(typeOneVisibility);
            this.option10Button.setVisibility(typeOneVisibility);
            this.option9Button.setVisibility(typeOneVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setRating(java.lang.Integer Rating) {
        // The value is stored before the bit is set, so a pass that sees bit 0 under the lock also
        // sees this value.
        this.mRating = Rating;
        synchronized(this) {
            dirtyBits |= 0x1L;
        }
        // Notifies the rating property before a rebind is requested.
        notifyPropertyChanged(BR.rating);
        // Several calls before the scheduled pass collapse into one pass that reads the latest
        // rating.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with bit 1 rather than adding to them; bit 1 alone makes
            // executeBindings recompute every visibility from mRating.
            dirtyBits = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the rating variable is accepted; a non-Integer value throws ClassCastException at
        // the cast, and any other id returns false so the caller knows it was not handled.
        if (BR.rating == variableId) {
            setRating((java.lang.Integer) variable);
            return true;
        }
        return false;
    }
}
