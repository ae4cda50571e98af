/*
 * Rows of the plans list: one plan with its downloading flag, a named group of plans, or an
 * empty-result marker.
 */
package com.calberio.feature.transport.networkplans.domain

import com.calberio.model.core.data.plans.PlanInfo

sealed class NetworkPlan {

    data class PlanItem(val plan: PlanInfo.Plan, val downloading: Boolean = false) : NetworkPlan()

    data class GroupItem(val name: String?, val code: Int?, val maps: List<PlanInfo.Plan>) : NetworkPlan()

    object NoResult : NetworkPlan()
}
