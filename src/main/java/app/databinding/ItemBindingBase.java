/*
 * Declares the row views and the gratisList variable for the server-row layout binding. Its
 * inflate helper builds the binding from item_node_ssb using the default binding component, and
 * the concrete subclass supplies setGratisList and the redraw logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytario.space.fast.R;
import com.cytario.space.fast.http.model.GratisList;

public abstract class ItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public GratisList gratisList;
    public final TextView pingText;
    public final ImageView flagImage;
    public final ImageView checkImage;
    public final TextView nameText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemBindingBase(Object bindingComponent, View root, TextView pingText, ImageView flagImage, ImageView checkImage, TextView nameText) {
        // 0 is the number of observable local fields that this layout registers.
        super(bindingComponent, root, 0);
        this.pingText = pingText;
        this.flagImage = flagImage;
        this.checkImage = checkImage;
        this.nameText = nameText;
    }

    public abstract void setGratisList(GratisList gratisList);

    /**
     * attachToRoot follows LayoutInflater's rule: with true the row is added to root at once, and
     * with false root only supplies layout params.
     */
    public static ItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_node_ssb, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
