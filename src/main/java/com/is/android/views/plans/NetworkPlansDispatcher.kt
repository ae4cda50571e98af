/*
 * The fragment's state is selected, an index into sources. The source getter reads it, and so do
 * both the tabs and every plans request. onCreate sets selected from the arguments before
 * onCreateView builds the tabs with that index preselected. onViewCreated then wires the adapter
 * and the tab listener. group records whether a group's plans are shown, which lets back return to
 * the groups.
 */
package com.`is`.android.views.plans

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.feature.transport.networkplans.domain.MapDownloaderService
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.feature.transport.networkplans.ui.NetworkPlansTabViewModel
import com.calberio.feature.transport.networkplans.ui.NetworkPlansViewModel
import com.calberio.feature.transport.networkplans.ui.NetworkSchematicPlanFragment
import com.calberio.feature.transport.networkplans.ui.networkPlansAdapter
import com.calberio.model.core.data.plans.PlanInfo
import com.google.android.material.tabs.TabLayout
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The network's plans, one tab for each source that the network names (the schematic plans without one), through
 * the plans adapter: a group opens its own plans (back returns to the groups); a schematic plan opens in the tiled
 * viewer when the app ships its tiles, any other plan is downloaded by [MapDownloaderService], and opens once it is.
 */
class NetworkPlansDispatcher : NavigationFragment() {
    private val tabs: NetworkPlansTabViewModel by viewModel()
    private val sources by lazy {
        // Tab names are matched to Source enum names ignoring case, and unknown names are dropped;
        // for example, names "schematic" and "other" give just SCHEMATIC, and no match at all
        // gives the schematic plans alone.
        tabs.tabNames.mapNotNull { name -> PlanInfo.Source.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
            .ifEmpty { listOf(PlanInfo.Source.SCHEMATIC) }
    }
    /**
     * The index into sources of the tab shown.
     */
    private var selected = 0
    private val source get() = sources[selected]
    /**
     * The parameters are read when the view model is first reached, in onViewCreated, so it keeps
     * the source selected then; later tabs pass their source to getPlans instead.
     */
    private val viewModel: NetworkPlansViewModel by viewModel { parametersOf(source, null) }
    /**
     * Null while the group list is shown; the name of the open group otherwise.
     */
    private var group: String? = null
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or a source not among the tabs, gives indexOf -1, which is raised to
        // the first tab.
        selected = sources.indexOf(arguments?.getSerializable(ARG_SOURCE)).coerceAtLeast(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // With a single source the tab bar is hidden.
            tabLayout = TabLayout(context).apply { isVisible = sources.size > 1 }
            // Tabs are added in the order of sources, so a tab's position is the index that
            // onTabSelected stores in selected.
            sources.forEachIndexed { i, it -> tabLayout.addTab(tabLayout.newTab().setText(it.name), i == selected) }
            addView(tabLayout)
            // The list must be the second child: onViewCreated finds it with getChildAt(1).
            addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = networkPlansAdapter(onGroupItemClick = { show(it.name) }, onPlanItemClick = ::open)
        ((view as ViewGroup).getChildAt(1) as RecyclerView).adapter = adapter
        viewModel.listItems.observe(viewLifecycleOwner) { adapter.items = it }
        // Registered after the tabs were added with their selection, so the initial selection does
        // not call it.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selected = tab.position
                // Switching tabs closes any open group and loads the top level of the new source.
                show(null)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun open(item: NetworkPlan.PlanItem) {
        val context = requireContext()
        // The tiled viewer needs at least one asset under the tiles folder; a null or empty
        // listing falls through to the download path.
        if (source == PlanInfo.Source.SCHEMATIC && !context.assets.list(SCHEMATIC_TILES).isNullOrEmpty()) {
            // The tiled viewer opens the same way whichever schematic plan was tapped.
            return findNavController().navigate(NetworkSchematicPlanFragment.newInstance())
        }
        // A plan already saved opens from its file, with no new download.
        item.plan.savedFileName?.let { return MapDownloaderService.openFile(context, it) }
        viewModel.onPlanItemClick(item)
        // The view model is told first, then the download service is started with the plan in its
        // arguments.
        context.startService(Intent(context, MapDownloaderService::class.java).also { MapDownloaderService.createArgs(it, item.plan) })
    }

    /**
     * Yields true when no group is open; inside a group it goes back to the group list and yields
     * false.
     */
    override fun onBackPressed() = (group == null).also { if (!it) show(null) }

    private fun show(name: String?) {
        // group is set before the request, so back already sees the new level.
        group = name
        viewModel.getPlans(source, name)
    }

    companion object {
        /**
         * The asset folder that holds the schematic plan's tiles.
         */
        private const val SCHEMATIC_TILES = "map_tiles"
        /**
         * Bundle key of the source whose tab opens first.
         */
        private const val ARG_SOURCE = "source"

        /** The plans, on the tab of [source]. */
        fun newInstance(source: PlanInfo.Source) = NetworkPlansDispatcher().apply { arguments = androidx.core.os.bundleOf(ARG_SOURCE to source) }
    }
}
