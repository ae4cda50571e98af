/*
 * Collects fragments for containers and commits them in one transaction. Each fragment call reuses
 * the fragment already registered under its class name as tag, or creates one through the
 * no-argument constructor. It records the fragment and returns it for setup, and build then
 * replaces every recorded container in call order.
 */
package com.ncapdevi.fragnav.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

@Suppress("MemberVisibilityCanBePrivate", "unused")
@NestedFragmentBuilderMarker
class NestedFragmentBuilder constructor(val manager: FragmentManager) {

    private val _frags: MutableList<Frags> = mutableListOf()

    private class Frags(val fragment: Fragment, val containerViewId: Int, val tag: String)

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> fragment(fragmentClass: KClass<out T>, containerViewId: Int): T =
        fragmentClass.java.name.let { tag ->
            (manager.findFragmentByTag(tag) ?: fragmentClass.java.newInstance())
                .also {
                    _frags.add(Frags(fragment = it, containerViewId = containerViewId, tag = tag))
                } as T
        }

    fun build() {
        manager.beginTransaction().also { transaction ->
            _frags.forEach {
                transaction.replace(it.containerViewId, it.fragment, it.tag)
            }
        }.run { commit() }
    }
}
