package com.calberio.core.data.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calberio.core.R
import com.calberio.core.util.extensions.maybeAs
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.sdk.tools.date.ISDateTools
import com.`is`.android.sharedextensions.getCompatDrawable
import com.`is`.android.sharedextensions.toBitmap
import com.`is`.android.sharedextensions.createScaledBitmap
import java.util.Date

/**
 * The number of days in the future that trips can be attempted to be made
 * @return The maximum future date if specified, null otherwise
 */
fun AppNetwork.getMaximumTripFutureDate(): Date? {
    // Accepts the option as text or as a number. Text that does not parse, or a value of zero or
    // less, gives null. The date is counted from the moment of the call, so "3" means now plus 3
    // days and moves on with each call.
    return options
        .firstOrNull { it.id == "TPJOURNEY_NBDAYFUTUR" }
        ?.let { value ->
            when (value) {
                is AppNetwork.Option.StringOption -> value.value.toIntOrNull()
                is AppNetwork.Option.IntOption -> value.value
            }
        }
        ?.takeIf { it > 0 }
        ?.let { days ->
            ISDateTools.addDays(Date(), days)
        }
        .also {
            // Logged for every null result: a missing option, unparseable text or a non-positive
            // value.
            if (it == null) {
                Timber.d("Attempted to get TRIP_MAX_FUTURE_DAYS, but it was not specified by the network")
            }
        }
}

/**
 * Whether the Banners section is part of the home panel.
 */
fun AppNetwork.Layouts.bannerNotificationsEnabled(): Boolean {
    return homePanel.contains(AppNetwork.Layouts.HomePanelItems.BANNERS)
}

/**
 * Whether the compass should be displayed, i.e. the network did not disable it.
 */
fun AppNetwork.shouldDisplayCompass(): Boolean {
    // Only the presence of the option counts; its value is never read.
    return options.map { it.id }.contains("DISABLE_COMPASS").not()
}

/**
 * Whether missions platforms are displayed or not by network.
 */
fun AppNetwork.hasMissionPlatformsEnabled(): Boolean {
    // Only an int option equal to 1 enables this. A text option "1" or a missing option gives
    // false.
    return options
        .firstOrNull { it.id == "DISPLAY_MISSION_PLATFORM_LANE" }
        ?.maybeAs<AppNetwork.Option.IntOption>()
        ?.value == 1
}

/**
 * An async getter for the operator icon as a [Bitmap], calling glide to decode the logo URL and apply the background shape.
 *
 * The icon is returned via the provided callback as it is completely async since it requires Glide.
 */
fun AppNetwork.Operator.getBitmap(context: Context, iconSize: Int, applyIconTo: (Bitmap) -> Unit) {
    // The callback runs only when the logo loads. On a failed load applyIconTo is never called.
    Glide.with(context)
        .`as`(Drawable::class.java)
        .load(logoUrl)
        .apply(
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
        ).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                val layerDrawable =
                    context.getCompatDrawable(R.drawable.operator_poi_layer) as LayerDrawable
                layerDrawable.setDrawableByLayerId(R.id.operatorIcon, resource)

                // Scaled to a square iconSize by iconSize, whatever the logo's own aspect ratio.
                val bitmap = layerDrawable
                    .toBitmap()
                    .createScaledBitmap(iconSize, iconSize)

                applyIconTo.invoke(bitmap)
            }

            // The bitmap is already handed to the caller, so nothing is held here to release.
            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }
        })
}
