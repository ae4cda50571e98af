/*
 * Loads the hub's item list once when the view model is created and exposes one-shot Event
 * LiveData through which the hub asks for navigation, menus, search or primary-view changes. Each
 * trigger method wraps its argument in a new Event and sets it, leaving the reaction to whoever
 * observes. getDelegates merges the adapter delegates contributed by the injected
 * RocketHubActionsDelegate list.
 */
package com.`is`.android.views.rocket.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.core.feature.rocket.RocketBottomSheetMenuItem
import com.calberio.core.feature.rocket.RocketHubActionsDelegate
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.sdk.result.Event
import com.`is`.android.domain.usecases.rocket.GetRocketListUseCase
import kotlinx.coroutines.launch

class RocketHubViewModel(
    private val rocketList: GetRocketListUseCase,
    private val delegates: List<RocketHubActionsDelegate>
) : ViewModel() {
    /**
     * Holds no value until the init load finishes; because LiveData hands its latest value to each
     * new observer, a view created later still receives the loaded list.
     */
    private val _listItems = MutableLiveData<List<RocketHubItem>>()
    val listItems: LiveData<List<RocketHubItem>> get() = _listItems

    private val _goToAroundMeEvent = MutableLiveData<Event<Category>>()
    val goToAroundMeEvent: LiveData<Event<Category>> get() = _goToAroundMeEvent

    /**
     * Pair of the fragment class to open and its arguments; the hub fragment passes both straight
     * to navigate.
     */
    private val _openFragmentEvent = MutableLiveData<Event<Pair<Class<out Fragment>, Bundle>>>()
    val openFragmentEvent: LiveData<Event<Pair<Class<out Fragment>, Bundle>>> get() = _openFragmentEvent

    private val _openBottomMenuEvent = MutableLiveData<Event<List<RocketBottomSheetMenuItem>>>()
    val openBottomMenuEvent: LiveData<Event<List<RocketBottomSheetMenuItem>>> get() = _openBottomMenuEvent

    private val _launchSearchEvent = MutableLiveData<Event<Unit>>()
    val launchSearchEvent: LiveData<Event<Unit>> get() = _launchSearchEvent

    private val _closePrimaryActionViewEvent = MutableLiveData<Event<Unit>>()
    val closePrimaryActionViewEvent: LiveData<Event<Unit>> get() = _closePrimaryActionViewEvent

    private val _openPrimaryActionViewEvent = MutableLiveData<Event<Unit>>()
    val openPrimaryActionViewEvent: LiveData<Event<Unit>> get() = _openPrimaryActionViewEvent

    private val _animatePrimaryAction = MutableLiveData<Event<Unit>>()
    val animatePrimaryAction: LiveData<Event<Unit>> get() = _animatePrimaryAction

    init {
        viewModelScope.launch {
            // The load runs once per view model, not once per view, and viewModelScope cancels it
            // if the view model is cleared first.
            _listItems.value = rocketList()
        }
    }

    /**
     * Concatenates each injected delegate's adapter delegates, in injection order, for the given
     * fragment manager and tag; for example, delegates returning two entries and zero entries give
     * an array of two. Every call builds a new array.
     */
    fun getDelegates(fm: FragmentManager, tag: String): Array<AdapterDelegate<List<RocketHubItem>>> =
        delegates
            .flatMap { it.getCustomDelegates(fm, tag) }
            .toTypedArray()

    /**
     * All triggers set their LiveData through value, so they must be called on the main thread,
     * and active observers are notified before the call returns.
     */
    fun goToAroundMe(type: Category) {
        _goToAroundMeEvent.value = Event(type)
    }

    fun openFragment(fragmentAndBundle: Pair<Class<out Fragment>, Bundle>) {
        _openFragmentEvent.value = Event(fragmentAndBundle)
    }

    fun openBottomMenu(menuItems: List<RocketBottomSheetMenuItem>) {
        _openBottomMenuEvent.value = Event(menuItems)
    }

    fun launchSearch() {
        _launchSearchEvent.value = Event(Unit)
    }

    fun animatePrimaryButton() {
        _animatePrimaryAction.value = Event(Unit)
    }

    /**
     * The hub fragment answers this by popping itself and removing the primary action view.
     */
    fun closePrimaryActionView() {
        _closePrimaryActionViewEvent.value = Event(Unit)
    }

    fun openPrimaryActionView() {
        _openPrimaryActionViewEvent.value = Event(Unit)
    }
}
