/*
 * Data binding adapters for authentication forms. They set error text and hints on
 * TextInputLayout, pick the keyboard type from the form item, show or hide error text from an
 * AuthenticationError, load a circular user image with Glide, and set a rating score.
 */
package com.calberio.authentication.ui.common

import android.graphics.drawable.Drawable
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.google.android.material.textfield.TextInputLayout
import com.calberio.authentication.R
import com.calberio.authentication.ui.common.views.FormItem
import com.calberio.authentication.ui.common.views.PhoneFormItem
import com.`is`.android.components.layouts.RatingBarLayout
import com.`is`.android.sharedextensions.visibleOrGone

@Suppress("unused")
object AuthenticationBindingAdaptor {


    @BindingAdapter("errorMsg")
    @JvmStatic
    fun setErrorMessage(view: TextInputLayout, @StringRes errorMessage: Int) {
        // form_empty_error acts as the no-error value: it turns the error off but leaves the
        // previous error text in place, unshown.
        if (errorMessage != R.string.form_empty_error) {
            view.error = view.context.getString(errorMessage)
            view.isErrorEnabled = true
        } else {
            view.isErrorEnabled = false
        }
    }


    @BindingAdapter("authentication_hint")
    @JvmStatic
    fun setHint(view: TextInputLayout, @StringRes hint: Int) {
        view.hint = view.resources.getString(hint)
    }

    @BindingAdapter("authentication_input_mode")
    @JvmStatic
    fun setInputMode(view: EditText, form: FormItem) {
        // Only PhoneFormItem gets the phone keypad. Every other form item gets a text field with
        // the email-address variation.
        view.inputType = when (form) {
            is PhoneFormItem -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    @BindingAdapter("authentication_error_text")
    @JvmStatic
    fun setInputMode(view: TextView, error: AuthenticationError?) {
        // A null error leaves the view untouched. A message of 0 keeps the current text, so an
        // error hidden through a copy with show = false keeps its old message.
        error?.run {
            view.visibleOrGone(show)
            if (message != 0) {
                view.setText(message)
            }
        }
    }


    @BindingAdapter("authentication_user_image")
    @JvmStatic
    fun setUserImage(view: ImageView, imageUrl: String?): ViewTarget<ImageView, Drawable>? =
        imageUrl?.let {
            Glide.with(view.context)
                .load(it)
                .error(R.drawable.ic_user_image)
                .apply(RequestOptions().circleCrop())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(view)
        }

    @BindingAdapter("user_rating_stars")
    @JvmStatic
    fun setRatingBarScore(view: RatingBarLayout, value: Float) {
        view.setScore(value)
    }


}
