package com.`is`.android.tools

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.`is`.android.domain.poi.POI
import java.text.NumberFormat
import java.util.Currency
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.KoinContextHandler

object Tools {
    @JvmStatic fun toast(context: Context?, text: String) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic fun toastShort(context: Context?, text: String) = toast(context, text)

    /** Tints [image] in [color]. */
    @JvmStatic fun colorImage(image: ImageView, color: Int) = image.setColorFilter(color)

    @JvmStatic fun color(id: Int) = ContextCompat.getColor(KoinContextHandler.get().get<Context>(), id)

    /** [lines] with one line only per short name among the lines of [mode]; the others stay as they are. */
    @JvmStatic fun removeDoublonsByMode(lines: List<com.`is`.android.domain.network.location.line.Line>, mode: com.calberio.model.core.data.transport.Modes) =
        mutableSetOf<String?>().let { seen -> lines.filter { it.mode != mode.name || seen.add(it.sname) } }

    /** The id a web service knows the place by. */
    @JvmStatic fun getIdPlaceForWS(poi: POI?) = poi?.data?.id

    @JvmStatic fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic fun showSnack(view: View, @StringRes text: Int, duration: Int) {
        Snackbar.make(view, text, duration).show()
    }

    @JvmStatic fun emptyBody(): RequestBody = ByteArray(0).toRequestBody()

    /** [cents] as a price in [currency], e.g. 1250 and EUR give "€12.50". */
    @JvmStatic fun getPrice(currency: String, cents: Int): String =
        NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(cents / 100.0)

    /** Makes the toolbar [id] the activity's action bar, with an Up button. */
    @JvmStatic fun configureToolbar(activity: AppCompatActivity, id: Int) {
        activity.setSupportActionBar(activity.findViewById(id))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @JvmStatic fun convertDpToPixel(dp: Float, context: Context?): Float =
        dp * (context ?: KoinContextHandler.get().get<Context>()).resources.displayMetrics.density
}
