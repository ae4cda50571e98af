package com.`is`.android.tools

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.`is`.android.domain.poi.POI
import org.koin.core.context.KoinContextHandler

object Tools {
    @JvmStatic fun toast(activity: Activity?, text: String) {
        activity?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic fun color(id: Int) = ContextCompat.getColor(KoinContextHandler.get().get<Context>(), id)

    /** The id a web service knows the place by. */
    @JvmStatic fun getIdPlaceForWS(poi: POI?) = poi?.data?.id

    @JvmStatic fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Makes the toolbar [id] the activity's action bar, with an Up button. */
    @JvmStatic fun configureToolbar(activity: AppCompatActivity, id: Int) {
        activity.setSupportActionBar(activity.findViewById(id))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @JvmStatic fun convertDpToPixel(dp: Float, context: Context?): Float =
        dp * (context ?: KoinContextHandler.get().get<Context>()).resources.displayMetrics.density
}
