package com.`is`.android.domain.network

import com.`is`.android.Contents

/** Ids of the networks whose app has features of its own. */
object NetworkIds {
    const val GIRO = 79

    @JvmStatic
    fun isGiro() = Contents.get().network.id == GIRO
}
