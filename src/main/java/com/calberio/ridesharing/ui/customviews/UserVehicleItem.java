/*
 * Shows one vehicle as a row. The constructor inflates the vehicle row layout into this
 * RelativeLayout and caches five child views. setVehicle then stores the vehicle, writes its
 * brand, make and seat count into the texts, and tints the color swatch. setSelectedVisibility
 * toggles the selection mark, and getVehicle returns the vehicle last passed in, which is null
 * before any setVehicle call.
 */
package com.calberio.ridesharing.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calberio.model.authentication.data.user.Vehicle;
import com.calberio.ridesharing.R;
import com.is.android.sharedextensions.StringsKt;

public class UserVehicleItem extends RelativeLayout {

    private TextView textViewBrand;
    private TextView textViewModel;
    private TextView textViewNbSeats;
    private ImageView selectVehicle;
    private ImageView vehicleColor;
    private Vehicle vehicle;

    public UserVehicleItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children to this view and makes inflate
        // return this, so the lookups below search through this view.
        View v = inflater.inflate(R.layout.ridesharing_user_vehicle_view, this);
        initViews(v);
    }

    private void initViews(View view) {
        textViewBrand = view.findViewById(R.id.text_vehicle_brand);
        textViewModel = view.findViewById(R.id.text_vehicle_model);
        textViewNbSeats = view.findViewById(R.id.text_available_places);
        selectVehicle = view.findViewById(R.id.selected_car);
        vehicleColor = view.findViewById(R.id.iv_vehicle_color);
    }

    public void setVehicle(Vehicle v) {
        vehicle = v;
        textViewBrand.setText(v.getBrand());
        textViewModel.setText(v.getMake());
        // Turning the count into a String keeps setText from treating a number as a string
        // resource id.
        textViewNbSeats.setText(String.valueOf(v.getNbSeats()));
        // The swatch's background must be a GradientDrawable, or the cast below throws
        // ClassCastException.
        int intColor = StringsKt.parseColor(vehicle.getColor(), Color.BLACK);
        ((GradientDrawable)vehicleColor.getBackground()).setColor(intColor);
    }

    public void setSelectedVisibility(boolean isVisible){
        // GONE removes the mark from layout so it takes no space when hidden.
        selectVehicle.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public Vehicle getVehicle() {
        return vehicle;
    }
}
