/*
 * Binds one available bike station item to its row views: setData stores the item and flags it,
 * and executeBindings later copies its name, description and battery value into the title,
 * description, battery text and battery icon. Pending work is a long of flag bits, bit 0 (0x1) set
 * by setData and bit 1 (0x2) by invalidateAll. The bits are read and cleared under the object's
 * lock.
 */
package com.is.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.BR;
import com.is.android.R;

public class BikeStationAvailableItemBindingImpl extends BikeStationAvailableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 5 and 6 have ids but no bound values; this table lets mapBindings fill those two
        // slots of the seven-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endBarrier, 5);
        sViewsWithIds.put(R.id.actionArrow, 6);
    }
    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * sets the value to 2.
     */
    private long mDirtyFlags = -1L;

    public BikeStationAvailableItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }
    private BikeStationAvailableItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (androidx.constraintlayout.widget.Barrier) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Clears each bound view's tag after lookup, then ties this binding to the root and
        // requests a first full bind.
        this.batteryIcon.setTag(null);
        this.batteryValue.setTag(null);
        this.description.setTag(null);
        this.root.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1 alone; executeBindings tests the mask 0x3,
                // so either bit triggers the same full rebind.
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
        // Only the data id is accepted; any other id returns false and sets nothing.
        if (BR.data == variableId) {
            setData((com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem.Available) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem.Available Data) {
        // The item is stored before its bit is set, so the pass that bit triggers sees the new
        // value. With no pending work the flags go from 0 to 1, and 1 & 0x3 is non-zero, so that
        // pass rebinds.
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
            // Reading and clearing in one locked step means a setData arriving during this pass
            // sets the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        int dataBatteryValue = 0;
        com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem.Available data = mData;
        java.lang.String javaLangStringEachElementDatumIndexBatteryValueDatum = null;
        java.lang.String titleResourcesGetStringIdBikeStationItemTitleDataName = null;
        java.lang.String dataDescription = null;

        // With null data the locals keep their defaults: the battery text becomes "0%", the
        // description text is set to null and the title is formatted with a null name.
        if ((dirtyFlags & 0x3L) != 0) {

            // read data != null
            if (data != null) {
                // read data.batteryValue
                dataBatteryValue = data.getBatteryValue();
                // read data.name
                dataName = data.getName();
                // read data.description
                dataDescription = data.getDescription();
            }
            // read @string/bike_station_item_title
                titleResourcesGetStringIdBikeStationItemTitleDataName = title.getResources().getString(R.string.bike_station_item_title, dataName);
            // read (data.batteryValue) + ('%')
                javaLangStringEachElementDatumIndexBatteryValueDatum = (dataBatteryValue) + ("%");
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // A battery value of 42 gives the text "42%", and the same number also goes to the
                // icon tint and text colour adapters.
                com.calberio.core.util.DataBindingAdapters.percentRealTimeTintColor(batteryIcon, dataBatteryValue);
            // TextView.setText(this.batteryValue, JavaLangStringEachElementDatumIndexBatteryValueDatum)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryValue, javaLangStringEachElementDatumIndexBatteryValueDatum);
                com.calberio.core.util.DataBindingAdapters.percentRealTimeTextColor(batteryValue, dataBatteryValue);
            // TextView.setText(this.description, dataDescription)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, dataDescription);
            // TextView.setText(this.title, titleResourcesGetStringIdBikeStationItemTitleDataName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleResourcesGetStringIdBikeStationItemTitleDataName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
