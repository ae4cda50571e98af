package com.`is`.android.views

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calberio.sdk.result.Event
import com.`is`.android.views._start.StartFlowHelper
import com.`is`.android.views.guiding.usecase.StartGuidingUseCase
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val context: Context,
    private val startGuidingUseCase: StartGuidingUseCase,
    private val startFlowDelegate: StartFlowDelegate,
    val resourcesDelegate: ResourcesDelegate,
    private val workManager: WorkManager
) : ViewModel() {
    private val _startFlow = MutableLiveData<Event<List<NavigationFragment>>>()

    /** The start screens to go through, in order. */
    val startFlow: LiveData<Event<List<NavigationFragment>>> = _startFlow

    init {
        // stored favourites, recents and avoided lines are checked once a start, when online
        workManager.enqueue(
            OneTimeWorkRequest.Builder(CheckDataWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
    }

    fun runStartFlow() {
        startFlowDelegate.initializeDefaultPreferences()
        viewModelScope.launch {
            _startFlow.value = Event(
                listOfNotNull(
                    startFlowDelegate.tryShowingOnBoarding(),
                    startFlowDelegate.tryShowingSubNetworkSelection(),
                    startFlowDelegate.tryShowingAuthenticationScreen(),
                    startFlowDelegate.tryShowingCitySelection()
                )
            )
            StartFlowHelper.setFirstLaunchDone()
        }
    }
}
