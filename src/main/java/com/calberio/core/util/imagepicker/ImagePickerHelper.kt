/*
 * Starts the camera or the gallery by handing intents and permission requests to the host, with
 * CAMERA or GALLERY as the request code, and turns the results the host passes back into a bitmap.
 * A missing camera permission goes through requestPermission, and handleRequestPermissionResult
 * calls openCamera again once it is granted.
 */
package com.calberio.core.util.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.core.content.ContextCompat

/** Takes a photo with the camera (asking its permission first) or picks one from the gallery, and reads it as a bitmap. */
class ImagePickerHelper<T>(private val host: ImagePickerHelperInterface) {

    interface ImagePickerHelperInterface {
        fun openSourceForResult(intent: Intent, sourceType: Int)

        fun requestPermission(permission: String, sourceType: Int)
    }

    fun openCamera(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            host.openSourceForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA)
        } else {
            host.requestPermission(Manifest.permission.CAMERA, CAMERA)
        }
    }

    fun openGallery(context: Context) {
        host.openSourceForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY)
    }

    @Suppress("UNCHECKED_CAST")
    fun getBitmapFromResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?, callback: ImageOperationCallback<T>) {
        // Since && binds tighter than ||, any other request code, or any result but RESULT_OK,
        // returns without calling the callback.
        if (requestCode != CAMERA && requestCode != GALLERY || resultCode != Activity.RESULT_OK) return
        // runCatching turns a failed cast or a failed stream read into the exception passed to
        // onFailure.
        val bitmap = runCatching {
            if (requestCode == CAMERA) data?.extras?.get("data") as Bitmap?
            else data?.data?.let { uri -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        }
        // A null bitmap with no exception, such as a result with no data, reaches onFailure(null).
        bitmap.getOrNull()?.let { callback.onSuccess(it as T) } ?: callback.onFailure(bitmap.exceptionOrNull())
    }

    fun handleRequestPermissionResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result counts; once it is granted, openCamera finds the permission
        // and asks for the capture.
        if (requestCode == CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openCamera(activity)
    }

    companion object {
        const val CAMERA = 1
        const val GALLERY = 2
    }
}
