/*
 * Binding adapters that turn a document's KYC status into a status title and a description on a
 * TextView, and hide the view when there is no status to show. Both adapters map the same three
 * statuses, and a resource id of 0 marks the case with nothing to display.
 */
package com.calberio.authentication.tools

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.calberio.authentication.R
import com.calberio.model.authentication.data.profile.StatusKyc
import com.`is`.android.sharedextensions.getCompatColor

@Suppress("unused")
object AuthenticationUserProfileBindingAdapters {


    @BindingAdapter("authentication_documentStatusTitle")
    @JvmStatic
    fun setAuthDocumentStatusTitle(view: TextView, statusKyc: StatusKyc?) {
        // Null or any unmatched status leaves both values at 0, so the check below hides the view.
        var resId = 0
        var color = 0
        when (statusKyc) {
            StatusKyc.IN_VALIDATION -> {
                resId = R.string.user_profile_add_document_status_in_progress_title
                color = R.color.is_blue
            }
            StatusKyc.VALIDATED -> {
                resId = R.string.user_profile_add_document_status_accepted_title
                color = R.color.trip_accepted_color
            }
            StatusKyc.REFUSED -> {
                resId = R.string.user_profile_add_document_status_refused_title
                color = R.color.is_red
            }
            else -> Unit
        }
        if (resId == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setText(resId)
            // The color is only resolved here, so the 0 placeholder is never turned into a color.
            // For example, REFUSED gives the refused title in is_red.
            view.setTextColor(view.context.getCompatColor(color))
        }
    }


    @BindingAdapter("authentication_documentStatusDescription")
    @JvmStatic
    fun setAuthDocumentStatusDescription(view: TextView, statusKyc: StatusKyc?) {
        // This uses the same mapping as the title but has no color. Null or an unmatched status
        // gives 0 and hides the view.
        val resId = when (statusKyc) {
            StatusKyc.IN_VALIDATION -> R.string.user_profile_add_document_status_in_progress_description
            StatusKyc.VALIDATED -> R.string.user_profile_add_document_status_accepted_description
            StatusKyc.REFUSED -> R.string.user_profile_add_document_status_refused_description
            else -> 0
        }
        if (resId == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setText(resId)
        }
    }
}
