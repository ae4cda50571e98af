package com.`is`.android.domain.disruptions

/** What a disruption's icon and priority are read from. */
interface Disruption {
    val id: String
    val title: String?
    val category: String?
    val criticity: String?
}

/** A disruption state as a line or a subnetwork reports it. */
interface DisruptionInfo {
    val category: String?
    val criticity: String?
}
