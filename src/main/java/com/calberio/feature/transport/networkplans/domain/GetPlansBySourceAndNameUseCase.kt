/*
 * Streams the cached plan list and keeps only the entries whose source and name both match. Each
 * match is flattened into separate PlanItems, so no groups are emitted. Store loading and
 * no-new-data states emit an empty success list, and store errors emit a single NoResult marker
 * instead of a failure.
 */
package com.calberio.feature.transport.networkplans.domain

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanRepository
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPlansBySourceAndNameUseCase(
    private val repo: NetworkPlanRepository
) {

    private fun List<PlanInfo>.performFilter(source: PlanInfo.Source, name: String?) =
        filter {
            // Plain equality is used here, so a null name matches only entries whose name is also
            // null.
            it.name == name && it.source == source
        }

    /**
     * Cached data is served without a forced refresh. For example, two matching entries with 2 and
     * 3 maps emit five PlanItems.
     */
    fun stream(source: PlanInfo.Source, name: String?): Flow<Result<List<NetworkPlan>>> =
        repo.maps
            .stream(StoreRequest.cached(Unit, refresh = false))
            .map { response ->
                when (response) {
                    is StoreResponse.Loading, is StoreResponse.NoNewData -> Result.Success(emptyList())
                    is StoreResponse.Error -> Result.Success(listOf(NetworkPlan.NoResult))
                    is StoreResponse.Data -> response.value
                        .map { planInfos -> planInfos.performFilter(source = source, name = name) }
                        .map { planInfos ->
                            planInfos.map { planInfo ->
                                planInfo.toGroupItem().maps.map { plan ->
                                    NetworkPlan.PlanItem(plan)
                                }
                            }.flatten()
                        }
                }
            }
}
