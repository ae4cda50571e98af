/*
 * A callback with one method that takes no arguments and returns nothing.
 */
package com.`is`.android.views.ads.create

interface CreateAdCallback {
    fun adCreated()
}
