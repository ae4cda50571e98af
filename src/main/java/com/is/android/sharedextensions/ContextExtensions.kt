/*
 * Helpers over a context's preferences, resources and package, plus drawable and bitmap
 * conversions. Each one reads what it needs on every call and keeps nothing.
 */
package com.`is`.android.sharedextensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager
import kotlin.math.roundToInt

/**
 * Reads the app's default preferences file; default comes back when the key is absent.
 */
fun getSharedBool(context: Context, key: String, default: Boolean): Boolean =
    PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, default)

/** A parameter of this build, from the bool resources. */
fun Context.hasParameter(@BoolRes id: Int): Boolean = resources.getBoolean(id)

val Context.versionCode: Long
    get() = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Drawable.toBitmap(): Bitmap {
    // A drawable with no intrinsic size reports -1, and createBitmap throws on a zero or negative
    // size, so such sides become 1: a colour drawable gives a 1×1 bitmap.
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds match the bitmap, so the drawing fills it whole.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * Passing true turns on filtering for smoother scaling.
 */
fun Bitmap.createScaledBitmap(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/** [dp] density-independent pixels in pixels of this screen. */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

fun Context.getCompatColorList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)

/** The id of this app's resource [name] of [type]; null for no name or no such resource. */
fun Context.getIdentifier(name: String?, type: String = "string"): Int? =
    name?.let { resources.getIdentifier(it, type, packageName) }?.takeIf { it != 0 }
