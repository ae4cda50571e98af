package com.calberio.authentication.koin

import com.calberio.authentication.domain.login.LoginUserUseCase
import com.calberio.authentication.domain.login.LoginUserWithSocialUseCase
import com.calberio.authentication.domain.logout.LogOutUserUseCase
import com.calberio.authentication.domain.logout.PreLogoutAction
import com.calberio.authentication.domain.password.ResetPasswordUseCase
import com.calberio.authentication.domain.password.SetNewPasswordUseCase
import com.calberio.authentication.domain.profile.ChangeImageUseCase
import com.calberio.authentication.domain.profile.ChangePasswordUseCase
import com.calberio.authentication.domain.profile.ChangePhoneUseCase
import com.calberio.authentication.domain.profile.DeleteAccountUseCase
import com.calberio.authentication.domain.profile.EditPreferencesUseCase
import com.calberio.authentication.domain.profile.EditProfileUseCase
import com.calberio.authentication.domain.profile.GetUserDocumentStatusUseCase
import com.calberio.authentication.domain.profile.GetUserFlowUseCase
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.authentication.domain.profile.UploadUserDocumentUseCase
import com.calberio.authentication.domain.register.ConfirmValidationCodeUseCase
import com.calberio.authentication.domain.register.RegisterCredentialsUseCase
import com.calberio.authentication.domain.register.SendValidationCodeUseCase
import com.calberio.authentication.ui.login.LoginViewModel
import com.calberio.authentication.ui.profile.display.UserDocumentViewModel
import com.calberio.authentication.ui.profile.display.UserProfileViewModel
import com.calberio.authentication.ui.register.RegistrationFlowDelegate
import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each factory builds a new instance on every get(). Dependencies such as userManager or
 * networkManager are looked up only at that moment, so their modules must be loaded in the same
 * Koin application. If one is missing, the failure shows up on first injection, not at startup.
 */
val useCase = module {
    // Overrides any GetAuthenticatedUserUseCase definition registered by another module
    factory(override = true) { GetAuthenticatedUserUseCase(userManager = get()) }
    factory {
        LoginUserUseCase(
            userManager = get(),
            generateBiometricTokenUseCase = get(),
            getLocaleUseCase = get(),
            networkManager = get(),
        )
    }
    factory {
        LoginUserWithSocialUseCase(
            userManager = get(),
            generateBiometricTokenUseCase = get(),
            getLocaleUseCase = get()
        )
    }
    factory { GetUserUseCase(userManager = get()) }
    factory {
        GetUserFlowUseCase(
            userManager = get(),
            eventBus = get(),
            context = androidContext(),
        )
    }
    factory {
        EditProfileUseCase(
            userManager = get(),
            networkManager = get(),
            eventBus = get(),
        )
    }
    factory {
        EditPreferencesUseCase(
            userManager = get(),
            networkManager = get(),
            eventBus = get(),
            logoutUserUseCase = get()
        )
    }
    factory {
        ChangePasswordUseCase(
            userManager = get(),
            networkManager = get(),
        )
    }
    factory {
        ChangePhoneUseCase(
            userManager = get(),
            networkManager = get(),
            eventBus = get(),
        )
    }
    factory {
        ChangeImageUseCase(
            userManager = get(),
            networkManager = get(),
            eventBus = get(),
        )
    }
    factory {
        LogOutUserUseCase(
            userManager = get(),
            biometricCredentialManager = get(),
            getCurrentCredentialDetailsUseCase = get(),
            deleteCredentialUseCase = get(),
        )
    }
    factory {
        DeleteAccountUseCase(
            userManager = get(),
            networkManager = get(),
            clearWalletCacheUseCase = get(),
        )
    }
    factory {
        ResetPasswordUseCase(
            authenticationManager = get(),
            getLocaleUseCase = get(),
        )
    }
    factory {
        RegisterCredentialsUseCase(
            authenticationManager = get(),
            getLocaleUseCase = get(),
        )
    }
    factory {
        SendValidationCodeUseCase(authenticationManager = get())
    }
    factory {
        ConfirmValidationCodeUseCase(authenticationManager = get())
    }
    factory {
        SetNewPasswordUseCase(authenticationManager = get())
    }
    factory {
        GetUserDocumentStatusUseCase(
            userManager = get(),
            networkManager = get()
        )
    }
    factory {
        UploadUserDocumentUseCase(
            userManager = get(),
            networkManager = get()
        )
    }
    factory { PreLogoutAction(authenticationManager = get()) }
    // Single: one delegate lives for the whole Koin application, so registration state is shared
    // across screens. The factory use cases it receives are built once and kept as long as the
    // delegate.
    single {
        RegistrationFlowDelegate(
            sendValidationCodeUseCase = get(),
            confirmValidationCodeUseCase = get(),
            setNewPasswordUseCase = get(),
            logInUserWithCredentialsUseCase = get(),
            loginUseCase = get(),
        )
    }
}

/**
 * Every get() here resolves from the useCase module above, so both modules must be loaded
 * together.
 */
val viewModels = module {
    viewModel {
        // Takes androidApplication() rather than an Activity context, so a ViewModel that outlives
        // a configuration change never keeps a destroyed Activity.
        LoginViewModel(
            loginUseCase = get(),
            loginSocialUseCase = get(),
            useGetUserUseCase = get(),
            resources = get(),
            context = androidApplication()
        )
    }
    viewModel {
        UserProfileViewModel(
            networkManager = get(),
            getUserFlowUseCase = get(),
            logOutUserUseCase = get(),
            deleteAccountUseCase = get(),
        )
    }
    viewModel {
        UserDocumentViewModel(
            getUserDocumentStatusUseCase = get(),
            uploadUserDocumentUseCase = get(),
        )
    }
}
