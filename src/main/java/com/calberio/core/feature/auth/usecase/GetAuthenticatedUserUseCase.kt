package com.calberio.core.feature.auth.usecase

import com.calberio.core.util.Feature
import com.calberio.core.util.NotLoadedFeatureException
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.result.Result

/**
 * Fetch the Authenticated User
 * Returns [Result.Error] with [NotLoadedFeatureException] unless overridden
 */
open class GetAuthenticatedUserUseCase {
    /**
     * Without an override this never succeeds, so callers must always handle the Result.Error
     * branch.
     */
    open suspend operator fun invoke(): Result<UserInfo.Default> =
        Result.Error(NotLoadedFeatureException(Feature.Authentication))
}
