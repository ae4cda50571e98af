/*
 * Forwards one multipart part to the repository's document upload and returns its Result
 * unchanged, adding no logic of its own.
 */
package com.calberio.authentication.domain.profile

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result
import okhttp3.MultipartBody

class UploadUserDocumentUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(payload: MultipartBody.Part): Result<Unit> {
        return repository.upploadUserDocument(payload)
    }
}
