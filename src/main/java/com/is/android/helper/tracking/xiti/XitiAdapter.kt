package com.`is`.android.helper.tracking.xiti

/** Names of modes and lines as the tracking chapters write them. */
object XitiAdapter {
    @JvmStatic fun getMode(mode: String?): String = mode?.lowercase().orEmpty()

    /** The line's own code, without its operator's prefix ("LUM:B2" gives "B2"). */
    @JvmStatic fun getMainLine(lineId: String?): String = lineId?.substringAfterLast(':').orEmpty()
}
