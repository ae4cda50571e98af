package com.calberio.sdk.tools.fragment

import kotlin.reflect.KProperty

/** Provides a property's value lazily from its owner (`val x by provider`). */
interface LazyProvider {
    operator fun provideDelegate(reference: Any?, property: KProperty<*>): Lazy<Any?>
}
