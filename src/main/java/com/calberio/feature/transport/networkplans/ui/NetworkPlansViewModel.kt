/*
 * Loads the network plans for one plan source, optionally narrowed by a name, and exposes them as
 * observable state for the screen. Each call to getPlans cancels the previous collection and
 * starts a new one. Every emission replaces the whole list, and a failed result becomes a single
 * NoResult entry. Item clicks rewrite that same list to switch an item's downloading flag.
 */
package com.calberio.feature.transport.networkplans.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.feature.transport.networkplans.domain.GetPlanDataUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceAndNameUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceUseCase
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.getOrElse
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("EXPERIMENTAL_API_USAGE")
internal class NetworkPlansViewModel(
    source: PlanInfo.Source,
    name: String?,
    private val context: Context,
    private val getPlansByType: GetPlansBySourceUseCase,
    private val getPlansByTypeAndName: GetPlansBySourceAndNameUseCase,
    private val downloadPlans: GetPlanDataUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Keeps the running collection so the next getPlans call can cancel it, and only one source
     * feeds the list at a time.
     */
    private var planFetchingJob: Job? = null
    private val _listItems = MutableLiveData<List<NetworkPlan>>(listOf())
    val listItems: LiveData<List<NetworkPlan>> get() = _listItems

    private val _requiresOpeningFile = MutableLiveData<Event<File>>()
    val requiresOpeningFile: LiveData<Event<File>> = _requiresOpeningFile

    private val _downloadingFailed = MutableLiveData<Event<Unit>>()
    val downloadingFailed: LiveData<Event<Unit>> = _downloadingFailed

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> get() = _progress

    init {
        getPlans(source, name)
    }

    fun onPlanItemClick(plan: NetworkPlan.PlanItem) = markPlanAsDownloading(plan, true)

    /**
     * Rebuilds the whole list instead of mutating it. If the list value is null, null is posted.
     */
    fun markPlanAsDownloading(plan: NetworkPlan.PlanItem, isDownloading: Boolean) {
        val newList = _listItems.value?.map { networkPlanItem ->
            when (networkPlanItem) {
                is NetworkPlan.PlanItem -> {
                    // Items are matched by plan URL, so every entry sharing that URL is updated.
                    if (networkPlanItem.plan.url == plan.plan.url)
                        networkPlanItem.copy(downloading = isDownloading)
                    else
                        networkPlanItem
                }
                else -> networkPlanItem
            }
        }
        // postValue lets this be called from any thread.
        _listItems.postValue(newList)
    }

    fun getPlans(source: PlanInfo.Source, name: String?) {
        planFetchingJob?.cancel()
        // Set through value, so this must run on the main thread. It is cleared after the first
        // emission.
        _progress.value = true
        // A null name picks the source-only stream, and any non-null name goes through the
        // source-and-name lookup.
        planFetchingJob = (if (name == null) {
            getPlansByType.stream(source)
        } else {
            getPlansByTypeAndName.stream(source, name)
        }).distinctUntilChanged().onEach {
            _listItems.postValue(it.getOrElse { listOf(NetworkPlan.NoResult) })
            _progress.postValue(false)
        }.flowOn(dispatcherProvider.io).launchIn(viewModelScope)
    }

}
