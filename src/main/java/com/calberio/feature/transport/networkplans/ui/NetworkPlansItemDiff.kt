package com.calberio.feature.transport.networkplans.ui

import androidx.recyclerview.widget.DiffUtil
import com.calberio.feature.transport.networkplans.domain.NetworkPlan

/** A plan is the same row while its URL is, a group while its code and name are. */
internal class NetworkPlansItemDiff : DiffUtil.ItemCallback<NetworkPlan>() {
    override fun areItemsTheSame(oldItem: NetworkPlan, newItem: NetworkPlan) = when {
        oldItem is NetworkPlan.PlanItem && newItem is NetworkPlan.PlanItem -> oldItem.plan.url == newItem.plan.url
        oldItem is NetworkPlan.GroupItem && newItem is NetworkPlan.GroupItem -> oldItem.code == newItem.code && oldItem.name == newItem.name
        else -> oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: NetworkPlan, newItem: NetworkPlan) = oldItem == newItem
}
