/*
 * Koin wiring for the boards screen: the data source as a factory, and a view model built from it.
 */
package com.`is`.android.views.disruptions.boards

import com.`is`.android.Contents
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getDisruptionsBoardsModule() = module {
    factory(definition = BoardsRemoteDataSourceDefinition)
    viewModel { DisruptionsBoardsViewModel(get(), Contents.get().linesDisruptionManager) }
}
