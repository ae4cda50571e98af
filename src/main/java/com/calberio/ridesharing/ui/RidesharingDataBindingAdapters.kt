package com.calberio.ridesharing.ui

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.calberio.ridesharing.R

/** The ride-sharing layouts' binding adapters. */
object RidesharingDataBindingAdapters {
    @JvmStatic
    @BindingAdapter("bold")
    fun setBold(view: TextView, bold: Boolean) {
        view.typeface = Typeface.create(view.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    /** A round user photo; the user icon while it loads or when there is none. */
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).placeholder(R.drawable.ic_user_image).circleCrop().into(view)
    }
}
