/*
 * A preference row with an icon, a label and a switch, where the on/off state selects one of two
 * texts and one of two drawables. The constructor reads both texts, both drawables, editable
 * (default true) and state (default false) from XML attributes, inflates the row into itself, then
 * wires the child views and applies the initial state. Flipping the switch calls onCheckedChanged,
 * which routes through setState, keeping the field, icon, label and switch in step. A row made
 * non-editable from XML hides its switch with GONE, while setEditable(false) uses INVISIBLE.
 */
package com.calberio.ridesharing.ui.profile.display;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calberio.ridesharing.R;

public class UserPreferencesSwitchView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private String mTextOn;
    private String mTextOff;
    private TextView mTextView;
    private Drawable mImgOn;
    private Drawable mImgOff;
    private ImageView mImageView;
    private SwitchCompat mSwitch;
    private Boolean state;
    private Boolean mEditable;

    public UserPreferencesSwitchView (Context ctx, AttributeSet attrs) {
        super(ctx,attrs);

        // Default style attribute and resource are both 0, so values come only from the XML
        // attributes and the theme.
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceView, 0, 0);
        try {
            mTextOn = a.getString(R.styleable.SwitchPreferenceView_text_on);
            mTextOff = a.getString(R.styleable.SwitchPreferenceView_text_off);
            mImgOff = a.getDrawable(R.styleable.SwitchPreferenceView_img_off);
            mImgOn = a.getDrawable(R.styleable.SwitchPreferenceView_img_on);
            mEditable = a.getBoolean(R.styleable.SwitchPreferenceView_editable,true);
            state = a.getBoolean(R.styleable.SwitchPreferenceView_state,false);
        } finally {
            // Recycling in finally returns the array to the pool even if a read throws.
            a.recycle();
        }
        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's children children of this view, which
        // initComponent's findViewById calls rely on.
        inflater.inflate(R.layout.ridesharing_user_preferences_switch_view, this, true);

        // Must run after inflation, since it looks up the inflated children.
        initComponent();
    }

    private void initComponent(){
        // Set Textview and image resource
        mImageView = findViewById(R.id.ic_preference);
        mTextView = findViewById(R.id.txt_preference);
        mSwitch = findViewById(R.id.switch_preference);

        // Hide Switch if not editable
        if(!mEditable){
            mSwitch.setVisibility(GONE);
        }

        // Update textView content, image resource and Switch state
        mSwitch.setOnCheckedChangeListener(this);
        // The listener is already set, so setChecked inside setState can call back into setState.
        // For example, setState(true) on an unchecked switch changes it, the callback calls
        // setState(true) again, and that setChecked(true) changes nothing and fires no callback,
        // so the chain stops after one extra pass.
        setState(state);
    }

    // Set state
    public void setState(boolean newState) {
        // newState is a primitive, so state is never null after this call.
        state = newState;
        if (state) {
            mImageView.setBackground(mImgOn);
            mTextView.setText(mTextOn);
            mSwitch.setChecked(true);
        } else {
            mImageView.setBackground(mImgOff);
            mTextView.setText(mTextOff);
            mSwitch.setChecked(false);
        }
    }

    // Get state
    public Boolean isChecked() {
            // Reads the switch rather than the state field; setState keeps the two equal.
            return mSwitch.isChecked();
    }


    // Set UI changes according to the Switch state
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setState(isChecked);
    }

    public void setEditable(Boolean editable) {
        this.mEditable = editable;

        // Hide or show the switch while changing the view state editable or not
        if(editable){
            mSwitch.setVisibility(VISIBLE);
        }else{
            // INVISIBLE keeps the switch's space in the row, unlike the GONE used when editable is
            // false in XML.
            mSwitch.setVisibility(INVISIBLE);
        }
    }

    public Boolean isEditable() {
        return mEditable;
    }

}
