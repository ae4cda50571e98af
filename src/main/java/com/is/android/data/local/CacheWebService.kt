package com.`is`.android.data.local

import android.content.Context
import java.io.File

/** The folder where web service answers are kept between starts. */
object CacheWebService {
    lateinit var directory: File
        private set

    @JvmStatic
    fun init(context: Context) {
        directory = File(context.cacheDir, "webservice").apply { mkdirs() }
    }
}
