/*
 * Returns the tag ids the repository reports, as a list the worker indexes in order.
 */
package com.calberio.bicollector.usecases

import com.calberio.repository.bicollector.BIRepository

class GetBITagIdsUseCase(
    private val repository: BIRepository) {

    suspend operator fun invoke() =  repository.getBITagIds()
}
