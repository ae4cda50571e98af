/*
 * Tests whether a home item is a HomeProximity, returning true for that type and false otherwise.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

import kotlin.jvm.functions.Function1

object ProximityPredicate : Function1<HomeItem, Boolean> {
    override fun invoke(it: HomeItem): Boolean = it is HomeProximity
}
