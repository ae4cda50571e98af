/*
 * Writes SharedPreferences values, skipping the write when an argument is null, and reads or
 * replaces the user token through a TokenRepository resolved from Koin. Token reads block the
 * calling thread until they finish. Token writes run in a new IO-dispatcher coroutine and return
 * at once, so a read made right after a write may still see the previous token.
 */
package com.`is`.android.helper

import android.content.Context
import android.content.SharedPreferences
import com.dropbox.android.external.store4.get
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.model.core.data.token.UserToken
import com.calberio.sdk.option.orNull
import com.`is`.android.ISApp
import com.`is`.android.data.remote.response.RegisterUserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin

object SharedPreferencesHelper {
    /**
     * All three setters share one pattern: nothing is written when preferences or id is null, and
     * apply() commits without waiting for disk.
     */
    fun setBooleanPreference(preferences: SharedPreferences?, id: String?, value: Boolean) {
        if (preferences != null && id != null) {
            val editor = preferences.edit()
            editor.putBoolean(id, value)
            editor.apply()
        }
    }

    fun setStringPreference(preferences: SharedPreferences?, id: String?, value: String) {
        if (preferences != null && id != null) {
            val editor = preferences.edit()
            editor.putString(id, value)
            editor.apply()
        }
    }

    fun setFloatPreference(preferences: SharedPreferences?, id: String?, value: Float) {
        if (preferences != null && id != null) {
            val editor = preferences.edit()
            editor.putFloat(id, value)
            editor.apply()
        }
    }

    fun getAccessTokenOrNull(context: Context): String? {
        // runBlocking holds the calling thread until the local token lookup completes.
        return runBlocking {
            val tokenManager = getTokenManager()
            // Only the local source is read; the result is null when no token is stored or the
            // lookup yields nothing.
            val userToken = tokenManager.userToken.get(local()).orNull()
            userToken?.accessToken
        }
    }

    private fun getTokenManager() : TokenRepository {
        // Casts the application context to ISApp, so this throws ClassCastException if the
        // application is another type.
        return (ISApp.applicationContext as ISApp).getKoin().get<TokenRepository>()
    }

    fun userDisconnected(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val tokenManager = getTokenManager()
            // Storing null clears the saved token; no job is returned, so callers cannot wait for
            // completion.
            tokenManager.setUserToken(null)
        }
    }

    fun saveUserResponse(context: Context, registerResponse: RegisterUserResponse) {
        CoroutineScope(Dispatchers.IO).launch {
            val tokenManager = getTokenManager()
            // The UserToken constructor arguments are positional, so the response fields must stay
            // in this order.
            tokenManager.setUserToken(
                UserToken(
                    registerResponse.access_token,
                    registerResponse.refresh_token,
                    registerResponse.expires_in,
                    registerResponse.scope,
                    registerResponse.token_type
                )
            )
        }
    }
}
