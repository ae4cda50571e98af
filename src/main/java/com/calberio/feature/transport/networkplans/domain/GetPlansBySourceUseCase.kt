/*
 * Streams the plans of one source as groups, one group per matching entry, and defines the
 * PlanInfo-to-group conversion that both plan-listing streams use. Each subscription asks the
 * store to refresh, which the by-name stream does not do. When exactly one group matches, its
 * plans are emitted directly as items instead of the group. Loading states yield an empty list,
 * and errors yield a single NoResult.
 */
package com.calberio.feature.transport.networkplans.domain

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanRepository
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.getOrElse
import com.calberio.sdk.result.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPlansBySourceUseCase(
    private val repo: NetworkPlanRepository
) {

    private fun List<PlanInfo>.performFilter(source: PlanInfo.Source) = filter { it.source == source }

    fun stream(source: PlanInfo.Source): Flow<Result<List<NetworkPlan>>> =
        repo.maps
            .stream(StoreRequest.cached(Unit, refresh = true))
            .map { response ->
                when (response) {
                    is StoreResponse.Loading, is StoreResponse.NoNewData -> Result.Success(emptyList())
                    is StoreResponse.Error -> Result.Success(listOf(NetworkPlan.NoResult))
                    is StoreResponse.Data -> {
                        val result = response.value
                            .map { planInfos -> planInfos.performFilter(source) }
                            .map { planInfos -> planInfos.map { planInfo -> planInfo.toGroupItem() } }

                        // A single group is expanded directly into its plans
                        result.takeIf { it.getOrElse { emptyList() }.size == 1 }?.let {
                            // For example, one matching entry with three maps emits three
                            // PlanItems, while two entries emit two GroupItems. An error result
                            // counts as size zero through getOrElse, so it passes through
                            // unchanged.
                            result.map { groupItems ->
                                groupItems.first().maps.map { plan ->
                                    NetworkPlan.PlanItem(plan)
                                }
                            }
                        } ?: result
                    }
                }

            }
}

fun PlanInfo.toGroupItem(): NetworkPlan.GroupItem =
    NetworkPlan.GroupItem(
        name = this.name,
        code = this.code,
        maps = this.maps.map {
            // Each plan is built anew from its url, label, lastModifiedAt, sizeInMb and
            // savedFileName.
            PlanInfo.Plan(it.url, it.label, it.lastModifiedAt, it.sizeInMb, it.savedFileName)
        },
    )
