/*
 * Turns the source's check-data result into a list of CheckDataItem and drops entries whose
 * conversion throws. Callers get either the list or null.
 */
package com.calberio.repository.core.data.checkdata

import com.calberio.log.Timber
import com.calberio.sdk.result.Result
import com.calberio.webservice.core.data.CheckDataItem
import com.calberio.webservice.core.data.CheckDataRequest
import com.calberio.webservice.core.data.toCheckDataItem

class CheckDataRepository(private val remote: CheckDataSource) {

	fun getCheckData(checkDataRequest: CheckDataRequest): List<CheckDataItem>? {
		val checkDataList = checkData(checkDataRequest)

		// Any Result.Error becomes null, while a success whose items all fail to convert gives an
		// empty list, not null.
		return if (checkDataList is Result.Success) checkDataList.data else null
	}

	private fun checkData(checkDataRequest: CheckDataRequest): Result<List<CheckDataItem>> {

		return when (val result = remote.getCheckData(checkDataRequest)) {
			is Result.Success -> {
				// Items that fail to convert are logged and skipped
				Result.Success(result.data.data.mapNotNull {
					try { it.toCheckDataItem() }
					catch (e: Exception) {
						// The exception is passed to Timber.w before the item is dropped.
						Timber.w(e)
						null
					}
				})
			}

			is Result.Error -> result
		}
	}
}
