/*
 * Derives the icon resource and sort priority of disruptions from their category and criticity,
 * delegating both to DisruptionHelper.
 */
package com.`is`.android.domain.disruptions

import com.calberio.core.data.view.DisruptionHelper

val Disruption.drawable: Int
    get() = DisruptionHelper.getDrawableRes(category, criticity)

val DisruptionInfo.drawable: Int
    get() = DisruptionHelper.getDrawableRes(category, criticity)

val Disruption.priority: Int
    get() = DisruptionHelper.getPriority(category, criticity)
