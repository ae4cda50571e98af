package com.`is`.android.domain.usecases

import com.calberio.sdk.result.getOrNull
import com.`is`.android.data.disruptions.boards.BoardsRemoteDataSource
import com.`is`.android.domain.disruptions.LineTimeSortedLinesDisruptions
import com.`is`.android.domain.disruptions.LinesDisruptionManager

/** The disruptions of the given lines, from the network's disruption boards (kept as the last ones fetched). */
class GetFavoriteDisruptionsUseCase(private val boards: BoardsRemoteDataSource, private val linesDisruptionManager: LinesDisruptionManager) {
    suspend fun execute(lineIds: List<String>): List<LineTimeSortedLinesDisruptions> {
        val response = boards.getBoards().getOrNull()?.also { linesDisruptionManager.last = it } ?: return emptyList()
        return lineIds.mapNotNull { response.getLineDisruptions(it) }
    }
}
