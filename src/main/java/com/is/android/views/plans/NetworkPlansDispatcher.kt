package com.`is`.android.views.plans

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.feature.transport.networkplans.ui.NetworkPlansViewModel
import com.calberio.log.Timber
import com.calberio.model.core.data.plans.PlanInfo
import com.`is`.android.R
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The network's plans: a group opens its own plans (back returns to the groups), a plan opens in a viewer. */
class NetworkPlansDispatcher : NavigationFragment() {
    private val source = PlanInfo.Source.SCHEMATIC
    private val viewModel: NetworkPlansViewModel by viewModel { parametersOf(source, null) }
    private var group: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as ListView
        viewModel.listItems.observe(viewLifecycleOwner) { plans ->
            list.adapter = object : ArrayAdapter<NetworkPlan>(view.context, android.R.layout.simple_list_item_2, android.R.id.text1, plans) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup) = super.getView(position, convertView, parent).apply {
                    val (name, info) = when (val plan = plans[position]) {
                        is NetworkPlan.PlanItem -> plan.plan.label to plan.plan.url.substringAfterLast('.').uppercase()
                        is NetworkPlan.GroupItem -> (plan.name ?: "") to getString(R.string.plan_count, plan.maps.size.toString())
                        NetworkPlan.NoResult -> getString(R.string.plans_no_result) to ""
                    }
                    findViewById<TextView>(android.R.id.text1).text = name
                    findViewById<TextView>(android.R.id.text2).text = info
                }
            }
        }
        list.setOnItemClickListener { _, _, position, _ ->
            when (val plan = viewModel.listItems.value?.get(position)) {
                is NetworkPlan.GroupItem -> show(plan.name)
                is NetworkPlan.PlanItem -> try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(plan.plan.url)))
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e)
                }
                else -> Unit
            }
        }
    }

    override fun onBackPressed() = (group != null).also { if (it) show(null) }

    private fun show(name: String?) {
        group = name
        viewModel.getPlans(source, name)
    }
}
