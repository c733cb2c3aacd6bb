/*
 * Binds a toolbar layout's root LinearLayout to its back button and title view, so callers reach
 * them as fields instead of looking each one up.
 */
package layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.space.fast.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of the shared toolbar layout (ssb_toolbar_layout): a back button and a title.
 */
public final class IncludedToolbarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView backButton;

    public final ShapeTextView titleView;

    private IncludedToolbarBinding(LinearLayout rootView, ImageView backButton, ShapeTextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast makes a root that is not a LinearLayout throw ClassCastException. A child id that
     * is missing comes back null and is stored as it is, so either view field may be null.
     */
    public static IncludedToolbarBinding bind(View rootView) {
        return new IncludedToolbarBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.toolbar_back),
                ViewBindings.findChildViewById(rootView, R.id.toolbar_title));
    }
}
