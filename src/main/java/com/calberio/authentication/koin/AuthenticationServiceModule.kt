/*
 * Wires the authentication feature into Koin: use-case factories, the view models that consume
 * them, and a list that bundles these with the repository module. Dependencies run one way, from
 * view models to use cases to repository, and each layer resolves its parameters through get() at
 * injection time. The function returning the list is the only public entry point, so callers load
 * the whole chain together.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.logout.PreLogoutAction
import com.calberio.authentication.ui.login.LoginViewModel
import com.calberio.authentication.ui.register.RegistrationFlowDelegate
import com.calberio.authentication.ui.profile.display.UserDocumentViewModel
import com.calberio.authentication.ui.profile.display.UserProfileViewModel
import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase
import com.calberio.repository.authentication.koin.getAuthRepositoryModule
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each factory builds a new instance on every get(), so the repository module must be loaded in the
 * same Koin application. If one is missing, the failure shows up on first injection, not at startup.
 */
internal fun Module.useCaseModuleDeclaration() {
    // Overrides any GetAuthenticatedUserUseCase definition registered by another module
    factory<GetAuthenticatedUserUseCase>(override = true, definition = GetAuthenticatedUserUseCaseDefinition)
    factory(definition = LoginUserUseCaseDefinition)
    factory(definition = LoginUserWithSocialUseCaseFactory)
    factory(definition = GetUserUseCaseFactory)
    factory(definition = GetUserFlowUseCaseFactory)
    factory(definition = EditProfileUseCaseFactory)
    factory(definition = EditPreferencesUseCaseFactory)
    factory(definition = ChangePasswordUseCaseFactory)
    factory(definition = ChangePhoneUseCaseFactory)
    factory(definition = ChangeImageUseCaseDefinition)
    factory(definition = LogOutUserUseCaseDefinition)
    factory(definition = DeleteAccountUseCaseDefinition)
    factory(definition = ResetPasswordUseCaseDefinition)
    factory(definition = RegisterCredentialsUseCaseDefinition)
    factory(definition = SendValidationCodeUseCaseDefinition)
    factory(definition = ConfirmValidationCodeUseCaseDefinition)
    factory(definition = SetNewPasswordUseCaseDefinition)
    factory(definition = GetUserDocumentStatusUseCaseDefinition)
    factory(definition = UploadUserDocumentUseCaseDefinition)
    // The explicit type parameter registers this definition under the PreLogoutAction interface,
    // so consumers must request the interface, not the implementing class.
    factory<PreLogoutAction>(definition = PreLogoutActionImplDefinition)
    factory<RegistrationFlowDelegate>(definition = DefaultRegistrationFlowDelegateDefinition)
}

/**
 * Every get() here resolves from the use-case declarations above, so both modules must be loaded
 * together.
 */
internal fun Module.viewModelsModuleDeclaration() {
    viewModel {
        // androidApplication() fails on first creation if Koin was started without an Android
        // context, so startup must supply one.
        LoginViewModel(
            login = get(),
            loginWithSocial = get(),
            getProfile = get(),
            resources = get(),
            applicationContext = androidApplication()
        )
    }
    // Koin creates a view model per owner and keeps it across configuration changes, rather than
    // building one on every get() like the factories above.
    viewModel {
        UserProfileViewModel(
            getNetworkManager = get(),
            getUser = get(),
            logOut = get(),
            deleteAccount = get(),
        )
    }
    viewModel {
        UserDocumentViewModel(
            getDocumentStatus = get(),
            uploadDocument = get(),
        )
    }
}

/**
 * Kept private, so the use-case declarations reach Koin only through getAuthenticationModules.
 */
private val useCase = module {
  useCaseModuleDeclaration()
}

/**
 * Pass the whole list to Koin, because view models, use cases and repositories resolve one another
 * across these modules.
 */
fun getAuthenticationModules(): List<Module> = listOf(
        viewModels,
        useCase,
        getAuthRepositoryModule(),
)
