/*
 * Fetches the user's document status from the repository and returns its Result as is, with
 * nothing caught here.
 */
package com.calberio.authentication.domain.profile

import com.calberio.model.authentication.data.profile.UserDocumentStatus
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class GetUserDocumentStatusUseCase(
    private val repository: UserRepository
) {

    suspend operator fun invoke(): Result<UserDocumentStatus> {
        return repository.getUserDocumentStatus()
    }
}
