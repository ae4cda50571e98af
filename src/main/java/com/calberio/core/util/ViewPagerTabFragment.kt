/*
 * Base for a tabbed screen. The subclass first sets the layout; once the view exists, the pager
 * gets the subclass's adapter and the tab row is tied to that pager, so tabs and swipes stay in
 * step.
 */
package com.calberio.core.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calberio.core.R
import com.google.android.material.tabs.TabLayout
import com.ncapdevi.fragnav.NavigationFragment

/** A screen of tabs: its layout (set with [setLayout]) holds a `tab_layout` and a `container` pager, filled by [buildAdapter]. */
abstract class ViewPagerTabFragment : NavigationFragment() {

    @LayoutRes
    private var layout = 0

    /**
     * Must be called before onCreateView; with the default of 0, inflating fails.
     */
    fun setLayout(@LayoutRes layout: Int) {
        this.layout = layout
    }

    abstract fun buildAdapter(): NavigationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.container)
        pager.adapter = buildAdapter()
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
    }

    /**
     * Only the visible page is resumed. Pages that leave the pager may be destroyed, with their
     * state saved.
     */
    abstract class NavigationAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
}
