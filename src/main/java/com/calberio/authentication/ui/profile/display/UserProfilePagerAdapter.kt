/*
 * Maps an ordered list of Tab values to pager pages. The list size is the page count, the tab at
 * each position chooses which fragment is built, and that tab's string resource, uppercased in the
 * default locale, is the page title. The list is fixed at construction, so titles and fragments
 * stay aligned by position.
 */
package com.calberio.authentication.ui.profile.display

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calberio.authentication.ui.profile.display.UserProfileTabFragment.Tab
import com.calberio.core.ui.generic.GenericErrorFragment
import com.calberio.core.util.getFragmentWithFullName
import com.calberio.core.util.ViewPagerTabFragment
import com.ncapdevi.fragnav.NavigationFragment
import java.util.Locale

open class UserProfilePagerAdapter(
    fm: FragmentManager,
    private val tabs: List<Tab> = mutableListOf(),
    private val context: Context
) : ViewPagerTabFragment.NavigationAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence = context.getString(tabs[position].resId).uppercase(Locale.getDefault())

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment {
        // Position must lie in 0 until tabs.size; an index outside that range throws from the list
        // lookup.
        return when (tabs[position]) {
            Tab.USER -> UserProfileFragment()
            Tab.PAYMENT -> {
                // Loaded by class name; an error screen is shown when the class is not available
                (getFragmentWithFullName("com.calberio.android.eticketing.ui.cards.UserCreditCardFragment")?.newInstance() as NavigationFragment?)
                        ?: GenericErrorFragment.newInstance("com.calberio.android.eticketing.ui.cards.UserCreditCardFragment : Not found")
            }
            Tab.WALLET -> UserBankingFragment()
            Tab.LOYALTY -> LoyaltyPointsFragment()
        }
    }
}
