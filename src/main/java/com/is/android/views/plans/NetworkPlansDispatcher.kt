package com.`is`.android.views.plans

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.feature.transport.networkplans.domain.MapDownloaderService
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.feature.transport.networkplans.ui.NetworkPlansViewModel
import com.calberio.feature.transport.networkplans.ui.networkPlansAdapter
import com.calberio.model.core.data.plans.PlanInfo
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The network's plans through the plans adapter: a group opens its own plans (back returns to the groups), a plan
 * is downloaded by [MapDownloaderService], and opens once it is.
 */
class NetworkPlansDispatcher : NavigationFragment() {
    private val source = PlanInfo.Source.SCHEMATIC
    private val viewModel: NetworkPlansViewModel by viewModel { parametersOf(source, null) }
    private var group: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = networkPlansAdapter(onGroupItemClick = { show(it.name) }, onPlanItemClick = ::open)
        (view as RecyclerView).adapter = adapter
        viewModel.listItems.observe(viewLifecycleOwner) { adapter.items = it }
    }

    private fun open(item: NetworkPlan.PlanItem) {
        val context = requireContext()
        item.plan.savedFileName?.let { return MapDownloaderService.openFile(context, it) }
        viewModel.onPlanItemClick(item)
        context.startService(Intent(context, MapDownloaderService::class.java).also { MapDownloaderService.createArgs(it, item.plan) })
    }

    override fun onBackPressed() = (group != null).also { if (it) show(null) }

    private fun show(name: String?) {
        group = name
        viewModel.getPlans(source, name)
    }
}
