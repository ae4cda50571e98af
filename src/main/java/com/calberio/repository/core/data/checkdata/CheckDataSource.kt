/*
 * Runs the check-data POST synchronously for the current network and wraps the outcome in Result.
 * Thrown exceptions never escape getCheckData. Connectivity failures get a localized message, and
 * all other exceptions get a fixed text.
 */
package com.calberio.repository.core.data.checkdata

import android.content.Context

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.sdk.R
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.webservice.core.data.CheckDataRequest
import com.calberio.webservice.core.data.CheckDataResponse

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.koin.core.context.KoinContextHandler

class CheckDataSource(private val service: InstantCoreServiceV3, private val appNetworkManager: AppNetworkManager) {

	fun getCheckData(checkDataRequest: CheckDataRequest): Result<CheckDataResponse> =
			try {
				checkData(checkDataRequest)
			}
			catch (e: Exception) {
				// A timeout, refused connection or unresolved host takes the localized
				// not-connected string, fetched through the Context held in the Koin container.
				val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
					KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
				}
				else {
					"Unable to get Check Data"
				}

				Result.Error(NetworkCallException(message, e))
			}

	private fun checkData(checkDataRequest: CheckDataRequest): Result<CheckDataResponse> {
		// networkId is read from appNetworkManager at this moment, and execute() blocks, so this
		// must not run on the main thread.
		val response = service.checkData(networkId, checkDataRequest).execute()
		return if (response.isSuccessful) {
			val body = response.body()
			// A 2xx reply with an empty body counts as a failure, not as a success with no data.
			if (body != null) Result.Success(body)
			else Result.Error(NoDataException("Check Data response body is null"))
		}
		else Result.Error(response)
	}

	/**
	 * This is a getter, not a stored value, so each request uses the network id appNetworkManager
	 * holds at call time.
	 */
	private val networkId: Int
		get() = appNetworkManager.id
}
