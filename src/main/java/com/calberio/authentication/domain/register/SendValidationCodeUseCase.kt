/*
 * Asks the repository to send a validation code by phone or email, chosen by ValidationMode;
 * ConfirmValidationCodeUseCase checks codes using the same mode and media arguments.
 */
package com.calberio.authentication.domain.register

import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class SendValidationCodeUseCase(private val repo: UserRepository){
    suspend operator fun invoke(type: ValidationMode, media: String): Result<Unit> {
        return when(type) {
            ValidationMode.PHONE -> repo.sendValidationCodeToPhone(media)
            ValidationMode.EMAIL -> repo.sendValidationCodeToEmail(media)
        }
    }
}
