package com.`is`.android.domain.network.location.line

import com.`is`.android.domain.disruptions.LinesDisruptionManager

/** The network's lines as the last disruption boards gave them; a line they lack is built from its id. */
class LineManager(private val linesDisruptionManager: LinesDisruptionManager) {
    fun getLineById(id: String): Line =
        linesDisruptionManager.last?.subNetworks?.flatMap { it.lines }?.firstOrNull { it.id == id }
            ?: Line.createUnknownLine(LineInfo(id = id))
}
