package com.calberio.homearoundme.data.model.aroundme.list.proximity

/** A transport shown in an around-me detail. */
sealed class Transport {
    data class Line(val line: com.calberio.model.core.data.transport.Line) : Transport()
}
