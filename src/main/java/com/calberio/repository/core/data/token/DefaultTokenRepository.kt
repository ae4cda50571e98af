/*
 * Keeps the app token and the user token in two Store caches, each fetched through the remote data
 * source and persisted through the local one. The user token store is keyed by refresh token and
 * holds an Option, so a failed refresh becomes an empty value instead of an error. Its reader
 * first moves any token left under the older shared-preference keys into local storage.
 * setUserToken writes locally and then rereads through the store.
 */
package com.calberio.repository.core.data.token

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.extensions.skipMemory
import com.calberio.sdk.option.Option
import com.calberio.sdk.option.none
import com.calberio.sdk.option.orNull
import com.calberio.sdk.option.some
import com.calberio.sdk.result.Result
import com.calberio.webservice.core.data.token.toAppToken
import com.calberio.webservice.core.data.token.toUserToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class DefaultTokenRepository(
    private val basicAuthToken: String,
    private val remote: TokenRemoteDataSource,
    private val local: TokenLocalDataSource,
    private val shared: SharedPreferences,
) : TokenRepository {

    /**
     * The key is Unit, so there is a single app token; a failed request throws inside the fetcher
     * rather than yielding a value.
     */
    override val appToken: Store<Unit, AppToken> = StoreBuilder.from(
        fetcher = Fetcher.of { _: Unit ->
            requestAppToken(basicAuthToken)
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { local.readAppToken() },
            writer = { _, input -> local.writeAppToken(input) },
            delete = { local.deleteAppToken() }
        )
    ).build()

    /**
     * A fetch sends the key as the refresh token to the remote data source.
     */
    override val userToken: Store<String, Option<UserToken>> = StoreBuilder.from(
        fetcher = Fetcher.of { refreshToken: String ->
            remoteRefreshToken(basicAuthToken, refreshToken)
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { readUserToken() },
            writer = { _, input ->
                input.orNull()?.let {
                    // An empty Option skips the write, so a failed refresh leaves the stored token
                    // as it was.
                    local.writeUserToken(it)
                }
            },
            delete = { local.deleteUserToken() }
        )
    ).build()

    /**
     * True only when reading the user token store yields a present token.
     */
    override suspend fun hasConnectedUser(): Boolean = userToken.skipMemory(local()).orNull() != null

    //  provide sources of truth
    private fun readUserToken(): Flow<Option<UserToken>> = flow {
        // migrate a token left in shared preferences
        val accessToken = shared.getString("ACCESS_TOKEN", null)
        val refreshToken = shared.getString("REFRESH_TOKEN", null)

        // The migration runs only when both keys exist; a lone key is left in place.
        if (accessToken != null && refreshToken != null) {
            // The keys are removed, so later reads skip the migration.
            shared.edit {
                remove("ACCESS_TOKEN")
                remove("REFRESH_TOKEN")
            }
            val newToken = UserToken(accessToken, refreshToken, 3600, "local", "bearer")
            local.writeUserToken(newToken)
        }

        // A null local token becomes none().
        emitAll(local.readUserToken().map { it?.some() ?: none() })
    }

    override suspend fun setUserToken(token: UserToken?) {
        local.writeUserToken(token)
        // The value read is discarded.
        userToken.skipMemory(local()).orNull()
    }

    private suspend fun remoteRefreshToken(basicAuthToken: String, refreshToken: String): Option<UserToken> =
        when (val response = remote.refreshToken(basicAuthToken, refreshToken)) {
            is Result.Success -> response.data.toUserToken().some()
            is Result.Error -> none()
        }

    /**
     * error(response) throws IllegalStateException, whose message is the response's string form.
     */
    private suspend fun requestAppToken(basicAuthToken: String): AppToken {
        return when (val response = remote.appToken(basicAuthToken)) {
            is Result.Success -> response.data.toAppToken()
            is Result.Error -> error(response)
        }
    }
}
