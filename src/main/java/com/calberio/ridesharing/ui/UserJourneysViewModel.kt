package com.calberio.ridesharing.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.coroutines.task
import com.`is`.android.domain.usecases.GetActiveWeekUseCase
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek

/** The connected user's trips of the coming days, or the error that kept them from loading. */
class UserJourneysViewModel(private val getActiveWeek: GetActiveWeekUseCase) : ViewModel() {
    val days = MutableLiveData<List<ActiveWeek>>()
    val failed = MutableLiveData(false)

    init {
        viewModelScope.task<List<ActiveWeek>> {
            request { getActiveWeek() }
            success { days.value = it.filter { day -> day.userJourneys.isNotEmpty() } }
            error { failed.value = true }
        }
    }
}
