/*
 * Lists four supported countries, each pairing a string resource with a dialling prefix. getLabel
 * formats that resource with the prefix, and fromCode looks an entry up by its prefix.
 */
package com.calberio.authentication.ui.common.views

import android.content.Context
import androidx.annotation.StringRes
import com.calberio.authentication.R

enum class CountryCode(
        @StringRes private val resId: Int, val code: String
) {
    FRANCE(resId = R.string.france, code = "+33"),
    SPAIN(resId = R.string.spain, code = "+34"),
    ITALY(resId = R.string.italy, code = "+39"),
    SWISS(resId = R.string.suisse, code = "+41");

    fun getLabel(context: Context): String {
        return context.getString(resId, code)
    }

    companion object {
        /**
         * Scans every entry for an exact match, so an unknown or partial prefix such as "+3"
         * returns null.
         */
        fun fromCode(code: String): CountryCode? {
            for (countryCode in values()) {
                if (countryCode.code == code) {
                    return countryCode
                }
            }
            return null
        }
    }
}
