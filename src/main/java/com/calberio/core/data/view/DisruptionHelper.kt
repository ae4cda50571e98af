/*
 * Turns a disruption's category and criticity strings into an icon resource and a sort priority.
 * Both methods test the same branches in the same order against enum constant names, so inputs
 * must match those names exactly, including case. A NONE category wins whatever the criticity.
 * Otherwise the criticity sets the band, and the category orders entries within it.
 */
package com.calberio.core.data.view

import com.calberio.core.R

class DisruptionHelper {
    companion object {

        /**
         * A null or unrecognised category or criticity matches no branch and gets the medium
         * traffic icon, the same icon as TRAFFIC with MEDIUM.
         */
        fun getDrawableRes(category: String?, criticity: String?): Int {
                return when {
                    category == DisruptionCategory.NONE.name -> R.drawable.ic_disruption_none

                    // INFO and TRAFFIC share this minor icon, so only getPriority tells them
                    // apart, giving them 1 and 3.
                    category == DisruptionCategory.INFO.name && criticity == DisruptionCriticity.MINOR.name -> R.drawable.ic_minor_trafic_info
                    category == DisruptionCategory.WORK.name && criticity == DisruptionCriticity.MINOR.name -> R.drawable.ic_minor_construction
                    category == DisruptionCategory.TRAFFIC.name && criticity == DisruptionCriticity.MINOR.name -> R.drawable.ic_minor_trafic_info

                    category == DisruptionCategory.INFO.name && criticity == DisruptionCriticity.MEDIUM.name -> R.drawable.ic_medium_trafic_info
                    category == DisruptionCategory.WORK.name && criticity == DisruptionCriticity.MEDIUM.name -> R.drawable.ic_medium_construction
                    category == DisruptionCategory.TRAFFIC.name && criticity == DisruptionCriticity.MEDIUM.name -> R.drawable.ic_medium_disruption

                    category == DisruptionCategory.INFO.name && criticity == DisruptionCriticity.CRITICAL.name -> R.drawable.ic_critical_trafic_info
                    category == DisruptionCategory.WORK.name && criticity == DisruptionCriticity.CRITICAL.name -> R.drawable.ic_critical_construction
                    category == DisruptionCategory.TRAFFIC.name && criticity == DisruptionCriticity.CRITICAL.name -> R.drawable.ic_critical_disruption

                    else -> R.drawable.ic_medium_disruption
                }
        }

        /**
         * Scores run from 0 to 9. MINOR, MEDIUM and CRITICAL start at 0, 3 and 6, and INFO, WORK
         * and TRAFFIC add 1, 2 and 3 within the band. So WORK with CRITICAL gives 6 + 2 = 8 and
         * outranks any MEDIUM. Unmatched or null input gives 6, which ranks it the same as TRAFFIC
         * with MEDIUM.
         */
        fun getPriority(category: String?, criticity: String?): Int {
            return when {
                category == DisruptionCategory.NONE.name -> 0

                category == DisruptionCategory.INFO.name && criticity == DisruptionCriticity.MINOR.name -> 1
                category == DisruptionCategory.WORK.name && criticity == DisruptionCriticity.MINOR.name -> 2
                category == DisruptionCategory.TRAFFIC.name && criticity == DisruptionCriticity.MINOR.name -> 3

                category == DisruptionCategory.INFO.name && criticity == DisruptionCriticity.MEDIUM.name -> 4
                category == DisruptionCategory.WORK.name && criticity == DisruptionCriticity.MEDIUM.name -> 5
                category == DisruptionCategory.TRAFFIC.name && criticity == DisruptionCriticity.MEDIUM.name -> 6

                category == DisruptionCategory.INFO.name && criticity == DisruptionCriticity.CRITICAL.name -> 7
                category == DisruptionCategory.WORK.name && criticity == DisruptionCriticity.CRITICAL.name -> 8
                category == DisruptionCategory.TRAFFIC.name && criticity == DisruptionCriticity.CRITICAL.name -> 9

                else -> 6
            }
        }
    }
}
