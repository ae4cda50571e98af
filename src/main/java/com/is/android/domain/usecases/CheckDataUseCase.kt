package com.`is`.android.domain.usecases

import com.calberio.repository.core.data.checkdata.CheckDataRepository
import com.calberio.webservice.core.data.CheckDataItem
import com.calberio.webservice.core.data.CheckDataRequest

/** Asks the servers which stored items changed; null when they could not answer. */
class CheckDataUseCase(private val repository: CheckDataRepository) {
    operator fun invoke(request: CheckDataRequest): List<CheckDataItem>? = repository.getCheckData(request)
}
