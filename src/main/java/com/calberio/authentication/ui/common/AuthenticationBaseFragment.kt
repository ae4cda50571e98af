/*
 * Base fragment for authentication screens that hides the keyboard and refreshes error bindings
 * from the shared view model. It also offers two ways to unwind the navigation stack around
 * AuthenticationMainFragment. The keyboard helper is built in onCreate, so hideKeyboard must not
 * run before onCreate.
 */
package com.calberio.authentication.ui.common

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.calberio.authentication.ui.main.AuthenticationMainFragment
import com.calberio.core.util.CoreDataFragment
import com.calberio.sdk.tools.KeyboardTools

/*
 * Authentication base fragment
 */
abstract class AuthenticationBaseFragment<B : ViewDataBinding, VM : BaseViewModel>(
    private val layoutResourceId: Int,
    isChild: Boolean = false
) : CoreDataFragment<B, VM>(layoutResourceId, isChild, screenName = "") {

    lateinit var keyboard: KeyboardTools

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyboard = KeyboardTools(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard whenever loading turns true. The error observer runs pending bindings
        // at once, so a new error shows without waiting for the next frame.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) hideKeyboard()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            binding.executePendingBindings()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }

    fun hideKeyboard() {
        // Does nothing when the fragment has no view.
        view?.let { keyboard.hideKeyboard(it) }
    }

    fun exitAuthenticationFlow() {
        // pop past AuthenticationMainFragment when it is on the stack
        val depth = findNavController().findFragmentDepth(AuthenticationMainFragment::class.java)
        if (depth > 0)
            findNavController().popFragments(depth + 1)
        else
            findNavController().popBack()
    }

    fun goBackToRootAuthent(){
        val nav = findNavController()
        // Unlike exitAuthenticationFlow, this pops depth fragments rather than depth + 1. With a
        // depth of 2 it pops 2 where exit pops 3, and a depth of -1 falls back to a single
        // popBack.
        val depth = nav.findFragmentDepth(AuthenticationMainFragment::class.java)
        if (depth != -1)
            nav.popFragments(depth)
        else
            nav.popBack()
    }
}
