package com.calberio.authentication.ui.register

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** The steps of a registration flow and the screen of each; null where the flow ends. */
interface RegistrationFlowDelegate {
    val steps: List<RegistrationStep>

    fun resolveFragmentForStep(step: RegistrationStep): KClass<out Fragment>?
}
