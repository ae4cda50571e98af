/*
 * Factories for the main screen's menu resource, its bottom bar mapper and two use cases.
 */
package com.`is`.android.views

import com.`is`.android.R
import com.`is`.android.domain.bottombar.BottomNavigationViewMapper
import com.`is`.android.domain.usecases.GetIfLocalNetworkExistUseCase
import com.`is`.android.domain.usecases.GetNetworkUseCase
import org.koin.core.scope.Scope

/** The resources that shape the main screen. */
interface ResourcesDelegate {
    val bottomNavigationMenu: Int
}

fun resourcesDelegate(): ResourcesDelegate = object : ResourcesDelegate {
    override val bottomNavigationMenu = R.menu.bottom_navigation
}

fun bottomNavigationViewMapper() = BottomNavigationViewMapper()

/**
 * Each get() takes a constructor argument from the Koin scope, resolved by the parameter's type;
 * GetNetworkUseCase takes two this way.
 */
fun Scope.getIfLocalNetworkExistUseCase() = GetIfLocalNetworkExistUseCase(get())

fun Scope.getNetworkUseCase() = GetNetworkUseCase(get(), get())
