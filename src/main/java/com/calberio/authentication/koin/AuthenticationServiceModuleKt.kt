/*
 * Registers Koin factories for the authentication screens' view models, each resolving its use
 * cases and platform services from the Koin graph when a view model is requested. The two
 * reset-password factories take a SavedStateHandle that the caller passes as a definition
 * parameter, while the rest rely on injection alone.
 */
package com.calberio.authentication.koin

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import com.calberio.authentication.domain.password.ResetPasswordUseCase
import com.calberio.authentication.domain.password.SetNewPasswordUseCase
import com.calberio.authentication.domain.profile.ChangeImageUseCase
import com.calberio.authentication.domain.profile.ChangePasswordUseCase
import com.calberio.authentication.domain.profile.ChangePhoneUseCase
import com.calberio.authentication.domain.profile.EditProfileUseCase
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.authentication.domain.register.ConfirmValidationCodeUseCase
import com.calberio.authentication.domain.register.RegisterCredentialsUseCase
import com.calberio.authentication.domain.register.SendValidationCodeUseCase
import com.calberio.authentication.ui.password.ResetPasswordViewModel
import com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkViewModel
import com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel
import com.calberio.authentication.ui.profile.password.UpdatePasswordViewModel
import com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel
import com.calberio.authentication.ui.register.RegistrationFlowDelegate
import com.calberio.authentication.ui.register.RegistrationViewModel
import com.calberio.model.core.data.network.AppNetworkManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * viewModelsModuleDeclaration() runs first inside the same module builder, so whatever it declares
 * joins the definitions below.
 */
internal val viewModels = module {
  viewModelsModuleDeclaration()
  // The locals are resolved by their declared types, so their order is free, but the constructor
  // takes them as edit, image, user.
  viewModel {
    val getUserUseCase: GetUserUseCase = get()
    val editProfileUseCase: EditProfileUseCase = get()
    val changeImageUseCase: ChangeImageUseCase = get()
    EditUserProfileViewModel(editProfileUseCase, changeImageUseCase, getUserUseCase)
  }
  viewModel {
    // The Resources definition must exist elsewhere in the graph, or creating this view model
    // fails.
    UpdatePasswordViewModel(get<ChangePasswordUseCase>(), get<Resources>())
  }
  viewModel {
    UpdatePhoneViewModel(
        get<SendValidationCodeUseCase>(),
        get<ConfirmValidationCodeUseCase>(),
        get<ChangePhoneUseCase>()
    )
  }
  // The saved state handle is passed in as the first definition parameter
  viewModel { (handle: SavedStateHandle) ->
    ResetPasswordLinkViewModel(handle, get<ResetPasswordUseCase>())
  }
  // Callers must pass the handle, for example with parametersOf(handle), since it is not resolved
  // from the graph.
  viewModel { (handle: SavedStateHandle) ->
    ResetPasswordViewModel(
        handle,
        get<SetNewPasswordUseCase>(),
        get<Resources>(),
        get<AppNetworkManager>()
    )
  }
  viewModel {
    // androidContext() only works if Koin was started with an Android context registered.
    val context = androidContext()
    val delegate: RegistrationFlowDelegate = get()
    val networkManager: AppNetworkManager = get()
    val registerCredentialsUseCase: RegisterCredentialsUseCase = get()
    val sendValidationCodeUseCase: SendValidationCodeUseCase = get()
    val confirmValidationCodeUseCase: ConfirmValidationCodeUseCase = get()
    // The constructor order differs from the locals above: the send and confirm use cases come
    // before registerCredentialsUseCase.
    RegistrationViewModel(
        context,
        delegate,
        sendValidationCodeUseCase,
        confirmValidationCodeUseCase,
        registerCredentialsUseCase,
        networkManager
    )
  }
}
