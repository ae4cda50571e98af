/*
 * Fetches the disruption boards on each refresh, on the view-model scope. The answer becomes one
 * row per disrupted line, ordered by sub-network and then by line. A success also stores the whole
 * answer in the shared LinesDisruptionManager, which a row's click reads later. A failure goes to
 * postCallDisruptionsError together with this view model.
 */
package com.`is`.android.views.disruptions.boards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.Result
import com.`is`.android.data.disruptions.boards.BoardsRemoteDataSource
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesAdapterInterface
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesFavLineDisruptionsAdapterItem
import kotlinx.coroutines.launch

/** The disrupted lines of the network, each with its disruptions in force (else those to come). */
class DisruptionsBoardsViewModel(
    private val boards: BoardsRemoteDataSource,
    private val linesDisruptionManager: LinesDisruptionManager
) : ViewModel() {

    private val _lines = MutableLiveData<List<DisruptionsStatesAdapterInterface>>()
    val lines: LiveData<List<DisruptionsStatesAdapterInterface>> = _lines

    /** The icon and message of the last failure. */
    internal val _onError = MutableLiveData<Event<Pair<Int, Int>>>()
    val onError: LiveData<Event<Pair<Int, Int>>> = _onError

    fun refresh() = viewModelScope.launch {
        when (val result = boards.getBoards()) {
            is Result.Success -> {
                val response = result.data
                // The answer is stored before the rows are posted, so a tap on a new row finds it.
                linesDisruptionManager.last = response
                _lines.value = response.subNetworks.flatMap { it.lines }.mapNotNull { line ->
                    val disruptions = response.getLineDisruptions(line.id) ?: return@mapNotNull null
                    // A line with no entry, or with neither current nor future disruptions, gets
                    // no row. Example: a line with 0 current and 2 future disruptions shows those
                    // 2 with current false.
                    val current = disruptions.currentDisruptions.isNotEmpty()
                    val shown = if (current) disruptions.currentDisruptions else disruptions.futureDisruptions
                    if (shown.isEmpty()) null else DisruptionsStatesFavLineDisruptionsAdapterItem(line, shown, current, false)
                }
            }
            is Result.Error -> result.postCallDisruptionsError(this@DisruptionsBoardsViewModel)
        }
    }
}
