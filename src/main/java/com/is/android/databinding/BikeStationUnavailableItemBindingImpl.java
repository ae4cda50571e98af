/*
 * Binds one unavailable bike station item to its row. setData stores the item and flags it, and
 * executeBindings writes the formatted name into the title and the reason resource into the error
 * text. It also writes the description into a view whose visibility depends on whether a
 * description exists. Pending work is a long of flag bits, bit 0 (0x1) from setData and bit 1
 * (0x2) from invalidateAll, read and cleared under the object's lock.
 */
package com.is.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.BR;
import com.is.android.R;

public class BikeStationUnavailableItemBindingImpl extends BikeStationUnavailableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    /**
     * The root layout is held here, while the base class receives only the three text views.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BikeStationUnavailableItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four slots: 0 for the root and 1 to 3 for the text views. No view is located by id
        // alone, so sViewsWithIds is null.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    private BikeStationUnavailableItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.description.setTag(null);
        this.error.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1; the 0x3 test in executeBindings treats
                // this the same as a data change.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than data returns false and leaves the binding unchanged; a value of
        // another type fails the cast.
        if (BR.data == variableId) {
            setData((com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem.Unavailable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem.Unavailable Data) {
        // Storing the item before setting bit 0 means the pass that bit schedules reads the new
        // value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock lets a change made during this
            // pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.Integer dataReasonRes = null;
        com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem.Unavailable data = mData;
        boolean dataDescriptionNotNull = false;
        java.lang.String titleResourcesGetStringIdBikeStationItemTitleDataName = null;
        java.lang.String dataDescription = null;

        // Visibility follows nullness only. Null data or a null description passes false to
        // showHide, and any string, even an empty one, passes true.
        if ((dirtyFlags & 0x3L) != 0) {

            // read data != null
            if (data != null) {
                // read data.name
                dataName = data.getName();
                // read data.reasonRes
                dataReasonRes = data.getReasonRes();
                // read data.description
                dataDescription = data.getDescription();
            }


                // read data.description != null
                dataDescriptionNotNull = dataDescription != null;
                // read @string/bike_station_item_title
                titleResourcesGetStringIdBikeStationItemTitleDataName = title.getResources().getString(R.string.bike_station_item_title, dataName);
        }

        // reasonRes is an Integer that stays null when data is null, and that null is handed to
        // bindItemTextRes unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextView.setText(this.description, dataDescription)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, dataDescription);
            // com.calberio.core.util.DataBindingAdapters.showHide(description, dataDescriptionNotNull)
            com.calberio.core.util.DataBindingAdapters.showHide(description, dataDescriptionNotNull);
            // com.calberio.core.util.DataBindingAdapters.bindItemTextRes(error, dataReasonRes)
            com.calberio.core.util.DataBindingAdapters.bindItemTextRes(error, dataReasonRes);
            // TextView.setText(this.title, titleResourcesGetStringIdBikeStationItemTitleDataName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleResourcesGetStringIdBikeStationItemTitleDataName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
