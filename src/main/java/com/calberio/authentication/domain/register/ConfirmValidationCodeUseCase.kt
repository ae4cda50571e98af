/*
 * Checks a validation code for an email address or phone number by routing on ValidationMode to
 * the matching repository call.
 */
package com.calberio.authentication.domain.register

import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class ConfirmValidationCodeUseCase(private val repo: UserRepository) {
    suspend operator fun invoke(type: ValidationMode, media: String, code: String) : Result<Unit> {
        // This when has no else branch, so adding a ValidationMode value stops compilation here
        // until it gets a branch.
        return when(type) {
            ValidationMode.EMAIL -> repo.confirmValidationCodeForMail(media, code)
            ValidationMode.PHONE -> repo.confirmValidationCodeForPhone(media, code)
        }
    }

}
