/*
 * Fragment for the PROFILE registration step. Once the view exists it shapes the form from the
 * base class's `binding` and `viewModel`, which is why `super.onViewCreated` runs first. Both
 * policy links (the terms text and the privacy text) open their URL from the view model in an
 * external ACTION_VIEW activity.
 */
package com.calberio.authentication.ui.register.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationCreateProfileFragmentBinding
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.ncapdevi.fragnav.ToolbarOptions

class CreateProfileFragment :
    RegisterBaseFragment<AuthenticationCreateProfileFragmentBinding>(R.layout.authentication_create_profile_fragment) {

    override val step = RegistrationStep.PROFILE

    override fun hasToolbar(): ToolbarOptions {
        return ToolbarOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The email field is shown only when `mode` is PHONE; any other mode removes it from
            // the layout.
            emailInputLayout.isVisible = viewModel.mode == ValidationMode.PHONE
            cguText.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.cguUrl)))
            }
            // When `has_privacy` is true, both the checkbox and the privacy text are shown. When
            // it is false, both are set to GONE, because `isVisible = false` and `isGone = true`
            // each give GONE.
            val hasPrivacy = view.context.resources.getBoolean(R.bool.has_privacy)
            privacyCheck.isVisible = hasPrivacy
            privacyText.isGone = hasPrivacy.not()
            privacyText.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.privacyUrl))) }
        }
    }
}
