package com.calberio.authentication.ui.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.authentication.databinding.AuthenticationPasswordChangedFragmentBinding
import com.calberio.authentication.ui.login.LoginFragment
import com.calberio.authentication.ui.main.AuthenticationMainFragment
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

class PasswordChangedFragment : NavigationFragment() {

    private lateinit var binding: AuthenticationPasswordChangedFragmentBinding


    override fun hasToolbar(): ToolbarOptions = ToolbarOptions()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, since the fragment machinery attaches the returned root.
        binding = AuthenticationPasswordChangedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.login.setOnClickListener {
            // Depth is -1 when the main authentication screen is not on the stack (the screen came from
            // the reset link): this screen and the new-password form give way to the login form.
            val main = findNavController()
                .findFragmentDepth(AuthenticationMainFragment::class.java)
            if (main != -1) {
                findNavController().popFragments(main)
            } else findNavController().run { popBack(); replace(LoginFragment()) }
        }
    }
}
