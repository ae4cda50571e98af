/*
 * Asks the repository to sync one tag by id and returns its Result, which the worker uses to
 * decide whether to delete the tag.
 */
package com.calberio.bicollector.usecases

import com.calberio.repository.bicollector.BIRepository
import com.calberio.sdk.result.Result

class SyncTagBIUseCase(
    private val repository: BIRepository
) {

    suspend operator fun invoke(biTagId: Long): Result<Unit> {

        return repository.syncBITag(biTagId)
    }
}
