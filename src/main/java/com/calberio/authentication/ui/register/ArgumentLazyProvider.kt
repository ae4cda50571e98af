package com.calberio.authentication.ui.register

import androidx.fragment.app.Fragment
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.sdk.tools.fragment.LazyProvider
import kotlin.reflect.KProperty

class ArgumentLazyProvider(private val customKey: String?) : LazyProvider {
    override operator fun provideDelegate(reference: Any?, property: KProperty<*>): Lazy<RegisterUser?> {
        // Evaluated on first read rather than at delegation, so arguments can be attached
        // afterwards.
        return lazy {
            // Falls back to the property name when no key is given
            val arguments = (reference as Fragment).arguments
            // A screen opened without a user (a new registration) reads null.
            arguments?.get(customKey ?: property.name) as RegisterUser?
        }
    }
}
