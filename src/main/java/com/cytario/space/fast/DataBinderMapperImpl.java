/*
 * Resolves the generated data-binding class for each of the app's thirteen layouts, and answers
 * the reverse lookups that the data binding runtime asks this mapper for. A static table turns
 * each layout resource id into a local index from 1 to 13. getDataBinder uses that index to pick a
 * case, checks the root view's tag against the expected "layout/<name>_0" string, and builds the
 * matching binding. getLayoutId goes the other way, from tag string to layout resource, and
 * convertBrIdToString turns binding variable ids into names. All lookup state lives in static
 * tables that are filled once when their class is initialised.
 */
package com.cytario.space.fast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AboutBinding;
import app.databinding.ResultDetailBinding;
import app.databinding.ResultFailBinding;
import app.databinding.ResultConnectBinding;
import app.databinding.LaunchAgreeBinding;
import app.databinding.HomeBinding;
import app.databinding.ServerListBinding;
import app.databinding.LocationBinding;
import app.databinding.SettingsBinding;
import app.databinding.ItemBinding;
import app.databinding.DialogsBinding;
import app.databinding.NativeAdBinding;
import app.databinding.NativeAdMediaBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are the local case numbers used in getDataBinder.
     * SparseIntArray.get returns 0 for a key that was never put, so 0 means the layout is not
     * handled by this mapper.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        layoutIds.put(R.layout.activity_about_ssbactivity, 1);
        layoutIds.put(R.layout.activity_connect_cancel_ssbactivity, 2);
        layoutIds.put(R.layout.activity_connect_fail_ssbactivity, 3);
        layoutIds.put(R.layout.activity_connect_success_ssbactivity, 4);
        layoutIds.put(R.layout.activity_launch_ssbactivity, 5);
        layoutIds.put(R.layout.activity_main, 6);
        layoutIds.put(R.layout.activity_node_ssbactivity, 7);
        layoutIds.put(R.layout.activity_place_ssb, 8);
        layoutIds.put(R.layout.activity_setting_ssbactivity, 9);
        layoutIds.put(R.layout.item_node_ssb, 10);
        layoutIds.put(R.layout.ssb_dialog, 11);
        layoutIds.put(R.layout.ssb_native, 12);
        layoutIds.put(R.layout.ssb_native1, 13);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // For example, R.layout.activity_main gives 6, and a root tag of "layout/activity_main_0"
        // then yields a HomeBinding.
        int bindingId = layoutIds.get(i);
        if (bindingId <= 0) {
            return null;
        }
        // An unknown layout returns null above, before the tag is read, but a known layout whose
        // root has no tag is an error rather than a miss.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its exact tag string. A tag naming another layout or another
        // suffix throws IllegalArgumentException with the received tag in the message.
        switch (bindingId) {
            case 1:
                if ("layout/activity_about_ssbactivity_0".equals(tag)) {
                    return new AboutBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_about_ssbactivity is invalid. Received: "+ tag);
            case 2:
                if ("layout/activity_connect_cancel_ssbactivity_0".equals(tag)) {
                    return new ResultDetailBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_connect_cancel_ssbactivity is invalid. Received: "+ tag);
            case 3:
                if ("layout/activity_connect_fail_ssbactivity_0".equals(tag)) {
                    return new ResultFailBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_connect_fail_ssbactivity is invalid. Received: "+ tag);
            case 4:
                if ("layout/activity_connect_success_ssbactivity_0".equals(tag)) {
                    return new ResultConnectBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_connect_success_ssbactivity is invalid. Received: "+ tag);
            case 5:
                if ("layout/activity_launch_ssbactivity_0".equals(tag)) {
                    return new LaunchAgreeBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_launch_ssbactivity is invalid. Received: "+ tag);
            case 6:
                if ("layout/activity_main_0".equals(tag)) {
                    return new HomeBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: "+ tag);
            case 7:
                if ("layout/activity_node_ssbactivity_0".equals(tag)) {
                    return new ServerListBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_node_ssbactivity is invalid. Received: "+ tag);
            case 8:
                if ("layout/activity_place_ssb_0".equals(tag)) {
                    return new LocationBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_place_ssb is invalid. Received: "+ tag);
            case 9:
                if ("layout/activity_setting_ssbactivity_0".equals(tag)) {
                    return new SettingsBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for activity_setting_ssbactivity is invalid. Received: "+ tag);
            case 10:
                if ("layout/item_node_ssb_0".equals(tag)) {
                    return new ItemBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for item_node_ssb is invalid. Received: "+ tag);
            case 11:
                if ("layout/ssb_dialog_0".equals(tag)) {
                    return new DialogsBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for ssb_dialog is invalid. Received: "+ tag);
            case 12:
                if ("layout/ssb_native_0".equals(tag))  {
                    return new NativeAdBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for ssb_native is invalid. Received: "+ tag);
            case 13:
                if ("layout/ssb_native1_0".equals(tag)) {
                    return new NativeAdMediaBinding(bindingComponent, view);
                }else
                    throw new IllegalArgumentException("The tag for ssb_native1 is invalid. Received: "+ tag);
            // Only values outside 1 to 13 reach here, and layoutIds holds none.
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        if (viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Nested holder class, so these names are only built on the first call to convertBrIdToString,
     * through Java's lazy class initialisation.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(6);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.GratisList, "GratisList");
            sKeys.put(BR.agreed, "agreed");
            sKeys.put(BR.location, "location");
            sKeys.put(BR.rating, "rating");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Keys must match the tag strings tested in getDataBinder exactly, or getLayoutId and
     * getDataBinder will disagree about a layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(13);

        static {
            sKeys.put("layout/activity_about_ssbactivity_0", R.layout.activity_about_ssbactivity);
            sKeys.put("layout/activity_connect_cancel_ssbactivity_0", R.layout.activity_connect_cancel_ssbactivity);
            sKeys.put("layout/activity_connect_fail_ssbactivity_0", R.layout.activity_connect_fail_ssbactivity);
            sKeys.put("layout/activity_connect_success_ssbactivity_0", R.layout.activity_connect_success_ssbactivity);
            sKeys.put("layout/activity_launch_ssbactivity_0", R.layout.activity_launch_ssbactivity);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_node_ssbactivity_0", R.layout.activity_node_ssbactivity);
            sKeys.put("layout/activity_place_ssb_0", R.layout.activity_place_ssb);
            sKeys.put("layout/activity_setting_ssbactivity_0", R.layout.activity_setting_ssbactivity);
            sKeys.put("layout/item_node_ssb_0", R.layout.item_node_ssb);
            sKeys.put("layout/ssb_dialog_0", R.layout.ssb_dialog);
            sKeys.put("layout/ssb_native_0", R.layout.ssb_native);
            sKeys.put("layout/ssb_native1_0", R.layout.ssb_native1);
        }
    }
}
