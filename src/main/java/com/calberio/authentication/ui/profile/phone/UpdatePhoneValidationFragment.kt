package com.calberio.authentication.ui.profile.phone

import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationChangePhoneValidationFragmentBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.sdk.result.EventObserver
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** Change of phone, second step: the code sent to the new number; the profile is shown again once it is saved. */
class UpdatePhoneValidationFragment :
    AuthenticationBaseFragment<AuthenticationChangePhoneValidationFragmentBinding, UpdatePhoneViewModel>(R.layout.authentication_change_phone_validation_fragment) {

    override val viewModel: UpdatePhoneViewModel by sharedViewModel()

    override fun hasToolbar() = ToolbarOptions()

    override fun UpdatePhoneViewModel.registerUI() {
        setStep(ChangePhoneStep.CODE)
        phoneValidatedEvent.observe(viewLifecycleOwner, EventObserver { findNavController().popFragments(2) })
    }
}
