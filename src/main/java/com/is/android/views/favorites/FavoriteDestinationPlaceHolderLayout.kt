package com.`is`.android.views.favorites

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.`is`.android.R

/** What the favourite places list shows while it is empty: a word and the button that adds one. */
class FavoriteDestinationPlaceHolderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.favorite_destination_place_holder_layout, this, true)
    }

    fun setActionButton(listener: View.OnClickListener) {
        findViewById<View>(R.id.favorite_place_holder_action).setOnClickListener(listener)
    }
}
