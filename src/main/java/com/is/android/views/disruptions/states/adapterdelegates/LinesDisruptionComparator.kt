package com.`is`.android.views.disruptions.states.adapterdelegates

import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.priority

/** The worst disruption first; one disruption (by id) counts once. */
object LinesDisruptionComparator : Comparator<LinesDisruption> {
    override fun compare(a: LinesDisruption, b: LinesDisruption): Int =
        if (a.id == b.id) 0 else compareValuesBy(b, a, { it.priority }, { it.id })
}
