/*
 * Koin module that gives a new StartGuidingUseCase on every injection.
 */
package com.`is`.android.views.guiding

import com.`is`.android.views.guiding.usecase.StartGuidingUseCase
import org.koin.dsl.module

fun getGuidingModule() = module {
    factory { StartGuidingUseCase() }
}
