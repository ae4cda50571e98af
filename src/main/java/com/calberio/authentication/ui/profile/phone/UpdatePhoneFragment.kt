/*
 * Sets up the first screen of a phone change. On first creation it seeds the shared view model
 * with the phone passed as an argument. When it registers, it sets the step to PHONE, and a
 * code-sent event moves it on to the validation screen.
 */
package com.calberio.authentication.ui.profile.phone

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationChangePhoneFragmentBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.sdk.result.EventObserver
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** Change of phone, first step: the new number, to which a code is sent. */
class UpdatePhoneFragment :
    AuthenticationBaseFragment<AuthenticationChangePhoneFragmentBinding, UpdatePhoneViewModel>(R.layout.authentication_change_phone_fragment) {

    /**
     * The validation screen takes the same view model through sharedViewModel, so the number
     * entered here is still there at the second step.
     */
    override val viewModel: UpdatePhoneViewModel by sharedViewModel()

    override fun hasToolbar() = ToolbarOptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a restored screen keeps the number the user typed rather than
        // resetting it to the argument.
        if (savedInstanceState == null) viewModel.setPhone(arguments?.getString(PHONE))
    }

    override fun UpdatePhoneViewModel.registerUI() {
        // Setting PHONE here means that coming back from the code screen restores phone-only
        // validation.
        setStep(ChangePhoneStep.PHONE)
        codeSentEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(UpdatePhoneValidationFragment::class.java)
        })
    }

    companion object {
        private const val PHONE = "phone"

        fun newInstance(phone: String?): Fragment = UpdatePhoneFragment().apply { arguments = bundleOf(PHONE to phone) }
    }
}
