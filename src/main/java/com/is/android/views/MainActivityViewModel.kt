/*
 * Holds the main screen's start-up work. When created it queues a data check that needs a network.
 * On runStartFlow it asks StartFlowDelegate and the launch news source which start screens apply.
 * It publishes those screens once, as a single event, which MainActivity stacks over the first
 * tab.
 */
package com.`is`.android.views

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calberio.sdk.result.Event
import com.`is`.android.data.launchnews.LaunchNewsRemoteDataSource
import com.`is`.android.views._start.StartFlowHelper
import com.`is`.android.views.guiding.usecase.StartGuidingUseCase
import com.`is`.android.views.launchnews.LaunchNewsFragment
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainActivityViewModel(
    private val context: Context,
    private val startGuidingUseCase: StartGuidingUseCase,
    private val startFlowDelegate: StartFlowDelegate,
    val resourcesDelegate: ResourcesDelegate,
    private val workManager: WorkManager
) : ViewModel(), KoinComponent {
    /**
     * Unlike the constructor arguments, this comes from Koin lazily through KoinComponent, so it
     * is resolved on first use in tryShowingLaunchNews.
     */
    private val launchNews: LaunchNewsRemoteDataSource by inject()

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
        // Runs synchronously, before the coroutine starts, so it comes before every check below.
        startFlowDelegate.initializeDefaultPreferences()
        viewModelScope.launch {
            // The checks run one after another, each awaited, and listOfNotNull drops any that
            // give null: if only onboarding and news apply, the list has two items. viewModelScope
            // runs on the main thread, so value is set directly.
            _startFlow.value = Event(
                listOfNotNull(
                    startFlowDelegate.tryShowingOnBoarding(),
                    startFlowDelegate.tryShowingSubNetworkSelection(),
                    startFlowDelegate.tryShowingAuthenticationScreen(),
                    startFlowDelegate.tryShowingCitySelection(),
                    tryShowingLaunchNews()
                )
            )
            // Set only after every check has returned, so none of them sees the first launch as
            // done.
            StartFlowHelper.setFirstLaunchDone()
        }
    }

    /** The network's news when it has one not shown yet, seen once the other start screens are left. */
    private suspend fun tryShowingLaunchNews() =
        launchNews.getNewsToShow(PreferenceManager.getDefaultSharedPreferences(context))?.let { LaunchNewsFragment() }
}
