/*
 * Supplies a Koin definition function that builds a BoardsRemoteDataSource from three dependencies
 * resolved in the calling scope; the definition parameters are ignored.
 */
package com.`is`.android.views.disruptions.boards

import android.content.SharedPreferences
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.data.disruptions.boards.BoardsRemoteDataSource
import com.`is`.android.data.remote.InstantCoreService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BoardsRemoteDataSourceDefinition : (Scope, DefinitionParameters) -> BoardsRemoteDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BoardsRemoteDataSource {
        // Resolution fails unless the scope can provide all three types; each call builds a new
        // instance.
        return BoardsRemoteDataSource(
            scope.get<InstantCoreService>(),
            scope.get<AppNetworkManager>(),
            scope.get<SharedPreferences>()
        )
    }
}
