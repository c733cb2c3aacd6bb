/*
 * Binds the location screen to an SsbLocationModel, filling region, city and country code, plus
 * two formatted latitude and longitude lines. setLocation stores the model and marks bit 0x1,
 * while the constructor and invalidateAll mark bit 0x2. executeBindings swaps the flags to zero
 * under the lock and, when either bit is set, reads the model's geoplugin fields into the text
 * views. The included toolbar and the web view are only handed to the base class and are not
 * updated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytario.space.fast.BR;
import com.cytario.space.fast.R;
import com.cytario.space.fast.http.model.SsbLocationModel;

import layout.IncludedToolbarBinding;

public final class LocationBinding extends LocationBindingBase {
    /**
     * Supplies slots 6 to 15 for id-only views. Slots 0 to 5 are found by tag, giving 16 slots in
     * all.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;

    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseintarray;

        sparseintarray.put(R.id.ssb_toolbar, 6);
        sparseintarray.put(R.id.place_lay, 7);
        sparseintarray.put(R.id.place_webView, 8);
        sparseintarray.put(R.id.place_guide1, 9);
        sparseintarray.put(R.id.place_info, 10);
        sparseintarray.put(R.id.place_title, 11);
        sparseintarray.put(R.id.country, 12);
        sparseintarray.put(R.id.Region, 13);
        sparseintarray.put(R.id.city, 14);
        sparseintarray.put(R.id.ads_container, 15);
    }

    /**
     * latText and lngText are held by this subclass rather than by the base class, so only
     * LocationBinding exposes them.
     */
    public final TextView latText;

    public final TextView lngText;

    public LocationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_INDEX_MAP));
    }

    // the layout's views are mapped once and handed to the base binding
    private LocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing toolbar include yields a null toolbarBinding rather than binding a null view.
        super(bindingComponent, root, (TextView) bindings[4],
                (FrameLayout) bindings[15],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (View) bindings[10],
                (WebView) bindings[8],
                bindings[6] != null ? IncludedToolbarBinding.bind((View) bindings[6]) : null);

        this.placeTitleText.setTag(null);
        this.placeInfoText.setTag(null);
        this.regionText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.latText = (TextView) bindings[1];
        this.latText.setTag(null);

        this.lngText = (TextView) bindings[2];
        this.lngText.setTag(null);

        setRootTag(root);
        synchronized (this) {
            // Bit 0x2 makes the first pass run even with no model, so both coordinate lines are
            // formatted with null arguments.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setLocation(SsbLocationModel SsbLocationModel) {
        this.mLocation = SsbLocationModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This binding's property listeners learn that the location changed before the redraw is
        // queued.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // All texts start as null, so a null model sets region, city and country code to null
        // text.
        java.lang.String locationGeoplugin_region = null;
        java.lang.String latTextResourcesGetStringLatLocationGeoplugin_latitude = null;
        java.lang.String SsbLocationModelGetGeoplugin_longitude = null;
        java.lang.String locationGeoplugin_city = null;

        SsbLocationModel SsbLocationModel = this.mLocation;
        java.lang.String lngTextResourcesGetStringLngLocationGeoplugin_longitude = null;
        java.lang.String locationGeoplugin_countryCode = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // The raw latitude is read into the variable that later holds the formatted latitude
            // line. The read must therefore stay ahead of the getString call that overwrites it.
            if (SsbLocationModel != null) {
                // read location.geoplugin_longitude
                SsbLocationModelGetGeoplugin_longitude = SsbLocationModel.getGeoplugin_longitude();
                // read location.geoplugin_region
                locationGeoplugin_region = SsbLocationModel.getGeoplugin_region();
                // read location.geoplugin_city
                locationGeoplugin_city = SsbLocationModel.getGeoplugin_city();
                // read location.geoplugin_countryCode
                locationGeoplugin_countryCode = SsbLocationModel.getGeoplugin_countryCode();
                // read location.geoplugin_latitude
                latTextResourcesGetStringLatLocationGeoplugin_latitude = SsbLocationModel.getGeoplugin_latitude();
            }

            // read lngText.Resources.getString(R.string.lng, location.geoplugin_longitude)
            lngTextResourcesGetStringLngLocationGeoplugin_longitude = lngText.getResources().getString(R.string.lng, SsbLocationModelGetGeoplugin_longitude);
            // read latText.Resources.getString(R.string.lat, location.geoplugin_latitude)
            latTextResourcesGetStringLatLocationGeoplugin_latitude = latText.getResources().getString(R.string.lat, latTextResourcesGetStringLatLocationGeoplugin_latitude);
        }

        // Both coordinate lines come from string resources with the raw value as the format
        // argument. For example, a longitude of "2.35" fills the lng resource's placeholder, and a
        // null model passes null instead.
        if ((dirtyFlags & 0x3L) != 0) {
            // Region fills placeTitleText, city fills placeInfoText and the country code fills
            // regionText.
            TextViewBindingAdapter.setText(this.placeTitleText, locationGeoplugin_region);
            TextViewBindingAdapter.setText(this.placeInfoText, locationGeoplugin_city);
            TextViewBindingAdapter.setText(this.regionText, locationGeoplugin_countryCode);
            TextViewBindingAdapter.setText(this.latText, latTextResourcesGetStringLatLocationGeoplugin_latitude);
            TextViewBindingAdapter.setText(this.lngText, lngTextResourcesGetStringLngLocationGeoplugin_longitude);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable field is registered, so there is no change to report.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the location variable id is accepted; any other id returns false.
        if (BR.location == variableId) {
            setLocation((SsbLocationModel) variable);
            return true;
        }
        return false;
    }
}
