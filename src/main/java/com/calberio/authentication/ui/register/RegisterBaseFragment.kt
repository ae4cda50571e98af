/*
 * Provides the shared base for registration screens, which all use one RegistrationViewModel.
 * After the view is created, it applies bottom scrolling insets to the first ScrollView directly
 * under the root view. When the UI registers, it passes this screen's step and any RegisterUser
 * from the arguments to the view model, then observes next-flow events. Each event hides the
 * keyboard, may show an alert first, and then navigates to the fragment the view model resolves
 * for the target step.
 */
package com.calberio.authentication.ui.register

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.authentication.ui.common.views.RegistrationMessage
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.sdk.result.EventObserver
import com.calberio.sdk.tools.setBottomScrollingInsets
import com.`is`.android.sharedextensions.alert
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class RegisterBaseFragment<B : ViewDataBinding>(layoutRes: Int) :
    AuthenticationBaseFragment<B, RegistrationViewModel>(layoutRes) {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so every registration
     * fragment in that activity reads and writes the same state.
     */
    override val viewModel: RegistrationViewModel by sharedViewModel()

    /**
     * Read on first access: the RegisterUser under REGISTER_USER, null when the flow starts empty.
     */
    val registerUser: RegisterUser? by ArgumentLazyProvider(
        REGISTER_USER
    )

    /**
     * Subclasses override this to name their own step, which initIndex receives each time the UI
     * registers.
     */
    open val step: RegistrationStep = RegistrationStep.CREDENTIALS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root as ViewGroup).children
            .firstOrNull { it is ScrollView }
            ?.also {
                (it as ScrollView).setBottomScrollingInsets()
            }
    }

    override fun RegistrationViewModel.registerUI() {
        initIndex(step)
        initRegisterUserData(registerUser)
        nextFlowEvent.observe(viewLifecycleOwner,
            EventObserver<Pair<RegistrationStep, RegistrationMessage?>> { (step, message) ->
                hideKeyboard()
                if (message != null) {
                    // Show the message first and continue once the user confirms it
                    activity?.alert(null) {
                        setTitleResource(message.message)
                        // Navigation runs only from the OK button's callback.
                        positiveButton(android.R.string.ok) { moveToNext(step) }
                    }?.show()
                } else {
                    moveToNext(step)
                }
            })
    }

    private fun moveToNext(step: RegistrationStep) {
        // When no fragment resolves for the step, the authentication flow is exited instead of
        // navigating.
        viewModel.resolveFragmentForStep(step)?.also {
            findNavController().navigate(
                it.java
            )
        } ?: exitAuthenticationFlow()
    }

    companion object {
        const val REGISTER_USER = "registerUser"
    }

}
