package com.calberio.core.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.calberio.core.BR
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavigationFragment

/**
 * A [CoreFragment] whose view is the data-bound [layout], with the view model as its `viewModel` variable.
 * A child screen (a page inside another screen) navigates with its parent's controller.
 */
abstract class CoreDataFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layout: Int,
    private val isChild: Boolean = false,
    val screenName: String = ""
) : CoreFragment<B, VM>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        return binding.root
    }

    override fun findNavController(): NavController =
        if (isChild) (requireParentFragment() as NavigationFragment).findNavController() else super.findNavController()
}
