/*
 * Hands one tag object to the repository's send call; unlike the sync use case, it returns nothing
 * to the caller.
 */
package com.calberio.bicollector.usecases

import com.calberio.model.bicollector.data.BITag
import com.calberio.repository.bicollector.BIRepository

class SendTagsBIUseCase(
    private val repository: BIRepository) {

    suspend operator fun invoke(biTag: BITag) {
        repository.sendBITags(biTag)
    }
}
