/*
 * Holds line disruption state for one screen. A live feed stream for the line starts at
 * construction, and an on-demand fetch reports its outcome as a Result<Unit>. That result carries
 * no disruption data, only success or failure with a message. Both sources post from callbacks or
 * coroutines, so observers receive the values on the main thread.
 */
package com.`is`.android.views.disruptions.linedisruptionsv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.android.external.store4.StoreRequest
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.sdk.result.Result
import com.calberio.tagmanager.TagManager
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LineDisruptionsViewModel(
    isTwitterFeedEnabled: Boolean,
    val tagManager: TagManager,
    internal val lineId: String?,
    private val repository: LineRepository,
    internal val linesDisruptionManager: LinesDisruptionManager
) : ViewModel() {

    private val _twitterFeed = MutableLiveData<Result<String>>()
    val twitterFeed: LiveData<Result<String>> = _twitterFeed

    internal val _lineDisruptionsFetched = MutableLiveData<Result<Unit>>()
    val lineDisruptionsFetched: LiveData<Result<Unit>> = _lineDisruptionsFetched

    private val _lineDisruptions = MutableLiveData<List<LinesDisruption>>()
    val lineDisruptions: LiveData<List<LinesDisruption>> = _lineDisruptions


    init {
        // The feed loads only when the feature is enabled and a line id exists; a null lineId
        // skips it without notice.
        if (isTwitterFeedEnabled) lineId?.let { loadTwitterFeed(it) }
    }

    private fun loadTwitterFeed(line: String) {
        // A fresh request makes the store fetch from its source instead of serving only cached
        // data. The collection runs until viewModelScope is cleared.
        repository.twitterFeed.stream(StoreRequest.fresh(line)).onEach {
            // Loading and error emissions carry no data and are dropped, so this LiveData only
            // receives successful values.
            val data = it.dataOrNull() ?: return@onEach

            _twitterFeed.postValue(data)
        }.launchIn(viewModelScope)
    }

    fun fetchSpecificLineSortedDisruptions() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null lineId is passed on as is; the manager decides how to handle it.
            linesDisruptionManager.fetchSpecificLineSortedDisruptions(lineId, object : Callback<LineTimeSortedLinesDisruptionsResponse> {
                override fun onResponse(call: Call<LineTimeSortedLinesDisruptionsResponse>, response: Response<LineTimeSortedLinesDisruptionsResponse>) {
                    // postValue works from any thread. A non-2xx response becomes an Error that
                    // wraps the HTTP status message.
                    if (response.isSuccessful) _lineDisruptionsFetched.postValue(Result.Success(Unit))
                    else _lineDisruptionsFetched.postValue(Result.Error(Exception(response.message())))
                }

                override fun onFailure(call: Call<LineTimeSortedLinesDisruptionsResponse>, t: Throwable) {
                    // Transport failures keep only the throwable's message, which may be null; the
                    // original exception type is not kept.
                    _lineDisruptionsFetched.postValue(Result.Error(Exception(t.message)))
                }
            })
        }
    }
}
