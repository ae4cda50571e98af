/*
 * Removes one tag by passing its id straight to the repository's delete call.
 */
package com.calberio.bicollector.usecases

import com.calberio.repository.bicollector.BIRepository

class DeleteTagBIUseCase(
    val repository: BIRepository
) {
    suspend operator fun invoke(biTagId:Long) {
        repository.deleteBITagWithId(biTagId)
    }
}
