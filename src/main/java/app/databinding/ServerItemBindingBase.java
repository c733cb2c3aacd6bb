/*
 * Holds the server list screen's views and the current GratisList: the selected entry's ping,
 * flag, group name and check icon, a selection view, the RecyclerView and the included toolbar.
 * The subclass implements setGratisList to store the entry and queue a redraw.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytario.space.fast.http.model.GratisList;

import layout.IncludedToolbarBinding;

public abstract class ServerItemBindingBase extends ViewDataBinding {

    public ServerItemBindingBase(Object _bindingComponent, View _root, TextView pingText , ImageView flagImage , View selectionView , TextView groupNameText , ImageView checkImage , RecyclerView recyclerView , IncludedToolbarBinding toolbarBinding) {
        // 0 local fields: this layout registers no observable.
        super(_bindingComponent, _root, 0);
        this.pingText = pingText;
        this.flagImage = flagImage;
        this.selectionView = selectionView;
        this.groupNameText = groupNameText;
        this.checkImage = checkImage;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * The entry shown in the ping, flag, name and check views; null until setGratisList runs.
     */
    public GratisList mGratisList;

    public final TextView pingText;

    public final ImageView flagImage;

    public final View selectionView;

    public final TextView groupNameText;

    public final ImageView checkImage;

    public final RecyclerView recyclerView;

    public final IncludedToolbarBinding toolbarBinding;

    public abstract void setGratisList(GratisList gratisList);
}
