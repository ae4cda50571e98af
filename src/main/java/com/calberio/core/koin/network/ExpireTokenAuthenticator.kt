/*
 * Answers OkHttp authentication challenges by refreshing the user token and retrying the failed
 * request with a new Authorization header. The token is read from the repository's local source. A
 * null token, or a repeated failure with the current token, returns null, so OkHttp stops retrying
 * and hands back the failing response. runBlocking makes the refresh synchronous on the OkHttp
 * call thread.
 */
package com.calberio.core.koin.network

import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.calberio.log.Timber
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.sdk.option.orNull
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ExpireTokenAuthenticator(
  private val repository: TokenRepository
) : Authenticator {
  override fun authenticate(route: Route?, response: Response): Request? {
    Timber.d("Authenticating for response: $response")
    Timber.d("Challenges: ${response.challenges()}")

    return runBlocking {
      // Read the current token from the local source of the repo.
      val userToken = repository.userToken.get(local()).orNull()
      if (userToken == null) {
        Timber.d("User token is null. Abort.")
        return@runBlocking null
      }

      // A count above one means this request was already retried, and if it carried the current
      // token, refreshing again would loop.
      if(responseCount(response) > 1 &&
        userToken.authHeaderValue() == response.request.headers["Authorization"]) {
        Timber.d("Error on already auth'd service. Abort.")
        return@runBlocking null
      }

      val tokenResult = repository.userToken.fresh(userToken.refreshToken)
      return@runBlocking tokenResult.orNull()?.let {
        // Use the refreshed token to sign the request again
        response.request.newBuilder().header("Authorization", it.authHeaderValue()).build()
      }
    }
  }

  private fun UserToken.authHeaderValue() =
    "$tokenType $accessToken"

  // count responses to avoid looping requests
  private fun responseCount(response: Response): Int {
    // Walks the priorResponse chain, so a first failure counts 1 and the failure after one retry
    // counts 2.
    var currentResponse = response
    var counter = 1
    while (currentResponse.priorResponse != null) {
      counter++
      currentResponse = currentResponse.priorResponse ?: break
    }
    return counter
  }
}
