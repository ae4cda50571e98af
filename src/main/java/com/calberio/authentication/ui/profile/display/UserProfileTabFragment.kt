/*
 * Hosts the user profile screen: a toolbar header bound to the view model, an options menu for
 * logout and account deletion, and a tab pager whose tabs depend on resources and the view model.
 * Menu choices open yes/no dialogs that call the view model. The view model's logout,
 * account-deleted and error events come back through observers registered in onViewCreated, which
 * show a toast and then, for logout and deletion, navigate. buildAdapter picks the tab list, and
 * getPagerAdapter turns it into a UserProfilePagerAdapter on the child fragment manager.
 */
package com.calberio.authentication.ui.profile.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.calberio.authentication.R
import com.calberio.authentication.databinding.UserPhotoNameViewBinding
import com.calberio.authentication.ui.main.AuthenticationMainFragment
import com.calberio.core.util.ViewPagerTabFragment
import com.calberio.sdk.result.EventObserver
import com.`is`.android.sharedextensions.alert
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

open class UserProfileTabFragment : ViewPagerTabFragment() {

    private val viewModel: UserProfileViewModel by viewModel()

    lateinit var userInfoView: View

    /**
     * Building the toolbar inflates the header and stores it in userInfoView as a side effect, so
     * that lateinit field stays unset until the toolbar options have been requested.
     */
    override fun hasToolbar() =
        ToolbarOptions(title = getString(R.string.user_profile_title), contentView = setUserHeaderView(LayoutInflater.from(requireContext())).also { userInfoView = it })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are not invoked, and the logout and delete entries
        // never appear.
        setHasOptionsMenu(true)
        setLayout(setPagerView())
    }

    open fun setUserHeaderView(inflater: LayoutInflater): View {
        return UserPhotoNameViewBinding.inflate(inflater).apply {
            lifecycleOwner = this@UserProfileTabFragment
            viewModel = this@UserProfileTabFragment.viewModel
        }.root
    }


    open fun setPagerView(): Int {
        return R.layout.user_profile_tab_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again for each new view.
        registerUI(viewModel)
    }

    private fun registerUI(viewModel: UserProfileViewModel) {
        viewModel.logOutEvent.observe(viewLifecycleOwner, EventObserver {
            context?.let {
                Toast.makeText(it, R.string.user_profile_disconnected, Toast.LENGTH_SHORT).show()
            }
            // When login is mandatory the user is sent to the authentication screen rather than
            // back to a screen that needs a session; a missing context counts as false and pops
            // back.
            if (context?.resources?.getBoolean(R.bool.has_login_mandatory) == true) {
                findNavController().replace(AuthenticationMainFragment())
            } else {
                findNavController().popBack()
            }
        })

        viewModel.accountDeletedEvent.observe(viewLifecycleOwner, EventObserver {
            context?.let {
                Toast.makeText(it, R.string.user_profile_deleted_account, Toast.LENGTH_SHORT).show()
            }
            if (context?.resources?.getBoolean(R.bool.has_login_mandatory) == true) {
                findNavController().replace(AuthenticationMainFragment())
            } else {
                findNavController().popBack()
            }
        })
        viewModel.showErrorEvent.observe(viewLifecycleOwner, EventObserver { message ->
            context?.let {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.user_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.logout -> {
                confirmLogout()
                true
            }
            R.id.delete_cpt -> {
                confirmDeleteCpt()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun confirmDeleteCpt() {
        activity?.alert {
            setTitleResource(R.string.user_profile_delete_account_alert)
            setMessageResource(R.string.user_profile_delete_account_alert_message)
            positiveButton(android.R.string.yes) { viewModel.delete() }
            negativeButton(android.R.string.no) { it.dismiss() }
        }?.show()
    }

    private fun confirmLogout() {
        activity?.alert {
            setTitleResource(R.string.logout)
            positiveButton(android.R.string.yes) { viewModel.logout() }
            negativeButton(android.R.string.no) { it.dismiss() }
        }?.show()
    }

    /**
     * Tabs are appended in a fixed order with USER always first. For example, with the cards
     * feature off, a wallet and no loyalty points, the list is [USER, WALLET] and the pager shows
     * two pages.
     */
    override fun buildAdapter(): ViewPagerTabFragment.NavigationAdapter {
        val tabs = mutableListOf<Tab>()
        tabs.add(Tab.USER)
        if (context?.resources?.getBoolean(R.bool.has_cards_managment_feature) == true) {
            tabs.add(Tab.PAYMENT)
        }
        if (viewModel.hasWallet()) {
            tabs.add(Tab.WALLET)
        }

        if (viewModel.hasLoyaltyPoints()) {
            tabs.add(Tab.LOYALTY)
        }

        return getPagerAdapter(tabs)
    }

    open fun getPagerAdapter(tabs: List<Tab>): UserProfilePagerAdapter {
        return UserProfilePagerAdapter(
            childFragmentManager,
            tabs,
            requireContext()
        )
    }

    /**
     * Each constant's resId is the page title the adapter shows for that tab.
     */
    enum class Tab(@StringRes val resId: Int) {
        USER(R.string.user_profile_title),
        PAYMENT(R.string.user_payment_title),
        WALLET(R.string.user_wallet_title),
        LOYALTY(R.string.user_points_title)
    }
}
