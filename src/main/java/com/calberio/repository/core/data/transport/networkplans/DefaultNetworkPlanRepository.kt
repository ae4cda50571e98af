/*
 * Builds two Store caches over a remote and a local plan data source. The plan list store fetches
 * from remote, keeps only successful results in local storage, and reads them back from there. The
 * map file store downloads a plan's bytes, saves them under the query's location, the plan URL and
 * its last-modified time, and serves the saved plan back as a file.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.sdk.result.Result
import java.io.File
import kotlinx.coroutines.flow.flow

class DefaultNetworkPlanRepository(
    private val remote: RemoteNetworkPlanDataSource,
    private val local: LocalNetworkPlanDataSource,
) : NetworkPlanRepository {
    /**
     * A failed fetch still reaches the writer but is dropped, so local storage keeps its previous
     * list.
     */
    override val maps: Store<Unit, Result<List<PlanInfo>>> = StoreBuilder.from(
        fetcher = Fetcher.of { _: Unit ->
            remote.getNetworkMaps()
        },
        sourceOfTruth = SourceOfTruth
            .of(
                reader = {
                    local.getNetworkMaps()
                },
                writer = { _, maps: Result<List<PlanInfo>> ->
                    if (maps is Result.Success) local.write(maps.data)
                },
                deleteAll = {
                    local.deleteAll()
                }
            )
    ).build()

    /**
     * A fetch error is thrown instead of returned, so Store reports it and the writer never sees
     * it; memory caching is turned off, so each read goes through the local reader.
     */
    override val mapFile: Store<MapFileQuery, Result<File>> = StoreBuilder
        .from(
            fetcher = Fetcher.of { query: MapFileQuery ->
                remote.getPlanBytes(query.plan).also { result ->
                    if (result is Result.Error) throw result.exception
                }
            },
            sourceOfTruth = SourceOfTruth.of<MapFileQuery, Result<ByteArray>, Result<File>>(
                reader = { query ->
                    flow {
                        val result = local.loadPlan(
                            location = query.location,
                            planUrl = query.plan.url,
                            planTimestamp = query.plan.lastModifiedAt
                        )
                        if (result is Result.Success) {
                            emit(result)
                        } else {
                            // Null tells Store that local storage has nothing for this query, so
                            // whether it fetches then depends on the request.
                            emit(null)
                        }
                    }
                },
                writer = { query, res: Result<ByteArray> ->
                    if (res is Result.Success) {
                        local.savePlanBytes(
                            location = query.location,
                            planUrl = query.plan.url,
                            planTimestamp = query.plan.lastModifiedAt,
                            bytes = res.data
                        )
                    }
                }
            )
        )
        .cachePolicy(null)
        .build()
}
