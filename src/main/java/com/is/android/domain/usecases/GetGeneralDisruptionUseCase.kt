package com.`is`.android.domain.usecases

import com.calberio.sdk.result.getOrNull
import com.`is`.android.data.disruptions.boards.BoardsRemoteDataSource
import com.`is`.android.domain.disruptions.Disruption
import com.`is`.android.domain.disruptions.LinesDisruptionManager

/** The network's disruptions, from its disruption boards: one list, none when they can't be had. */
class GetGeneralDisruptionUseCase(private val boards: BoardsRemoteDataSource, private val linesDisruptionManager: LinesDisruptionManager) {
    suspend fun execute(): List<List<Disruption>> =
        listOfNotNull(boards.getBoards().getOrNull()?.also { linesDisruptionManager.last = it }?.disruptions)
}
