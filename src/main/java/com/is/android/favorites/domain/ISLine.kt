package com.`is`.android.favorites.domain

import com.calberio.model.core.data.transport.Modes

/** The line of a favourite line: its names, colours, mode and subnetwork as the row draws them. */
class ISLine(
    var id: String = "",
    var mode: Modes? = null,
    var sName: String? = null,
    var lName: String? = null,
    var color: String? = null,
    var textColor: String? = null,
    var imageTimestamp: String? = null,
    var imageName: String? = null,
    var subnetworkName: String? = null
)
