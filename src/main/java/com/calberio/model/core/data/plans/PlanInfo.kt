/*
 * A set of network maps from one source, each plan with its link, label, optional modification
 * time and size in megabytes, and a saved file name that defaults to null.
 */
package com.calberio.model.core.data.plans

data class PlanInfo(
    val source: Source,
    val name: String?,
    val code: Int?,
    val maps: List<Plan>
) {
    data class Plan(
        val url: String,
        val label: String,
        val lastModifiedAt: Long?,
        val sizeInMb: Double?,
        val savedFileName: String? = null
    )

    enum class Source {
        SCHEMATIC, LOCAL, REGIONAL, UNKNOWN;

        companion object {
            /** Throws NoSuchElementException for a name that matches no source. */
            fun fromIgnoreCase(value: String) = values().first { it.name.equals(value, ignoreCase = true) }
        }
    }
}
