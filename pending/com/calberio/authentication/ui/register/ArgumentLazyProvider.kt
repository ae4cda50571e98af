package com.calberio.authentication.ui.register

import androidx.fragment.app.Fragment
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.sdk.tools.fragment.LazyProvider
import kotlin.reflect.KProperty

class ArgumentLazyProvider(private val customKey: String?) : LazyProvider {
    override operator fun provideDelegate(reference: Any?, property: KProperty<*>): Lazy<RegisterUser> {
        // Evaluated on first read rather than at delegation, so arguments can be attached
        // afterwards.
        return lazy {
            // Falls back to the property name when no key is given
            val arguments = (reference as Fragment).arguments
                ?: throw IllegalStateException("No arguments given to the fragment")
            // A missing entry or another type fails the non-null cast and throws.
            arguments.get(customKey ?: property.name) as RegisterUser
        }
    }
}
