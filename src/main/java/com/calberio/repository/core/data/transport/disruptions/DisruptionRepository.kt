/*
 * Keeps each network's disruptions in the transport database and serves them through a Store keyed
 * by network id. The fetcher maps the V3 response to DbDisruption rows. The writer replaces that
 * network's rows with them. The reader maps the stored rows to Disruption.Full, so the Store hands
 * out what the database holds.
 */
package com.calberio.repository.core.data.transport.disruptions

import com.calberio.model.core.data.transport.Disruption
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.sdk.result.NetworkCallException
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import kotlinx.coroutines.flow.map

class RemoteDisruptionDataSource(private val instantCoreServiceV3: InstantCoreServiceV3) {
    suspend fun getDisruptions(networkId: Int): List<DbDisruption> {
        val response = instantCoreServiceV3.getNetworkDisruptions(networkId)
        if (!response.isSuccessful) throw NetworkCallException("Unable to get disruptions", retrofit2.HttpException(response))
        return response.body()?.disruptions.orEmpty().map {
            // Missing fields get defaults: level LINE, and empty strings or an empty list for
            // operator, title, date and messages; category, criticity and id are passed as they
            // come.
            DbDisruption(it.level ?: "LINE", it.category, it.criticity, it.id, it.operatorId ?: "", it.title ?: "", it.issueDate ?: "", it.messages.orEmpty(), networkId)
        }
    }
}

class LocalDisruptionDataSource(transportDatabase: TransportDatabase) {
    private val dao = transportDatabase.disruptionsDao()

    /**
     * The level and network id stored with each row are not carried into Disruption.Full.
     */
    fun disruptions(networkId: Int) = dao.all(networkId).map { list ->
        list.map { Disruption.Full(it.category, it.criticity, it.id, it.operatorId, it.title, it.issueDate, it.messages) }
    }

    suspend fun save(networkId: Int, disruptions: List<DbDisruption>) = dao.replaceAll(networkId, disruptions)
}

/** The network's disruptions, kept in the transport database between refreshes. */
class DisruptionRepository(
    private val remoteAlertsDataSource: RemoteDisruptionDataSource,
    private val localAlertsDataSource: LocalDisruptionDataSource
) {
    /**
     * The reader turns an empty list into null, which Store treats as no stored value, so a
     * network with no rows leads to a fetch rather than an empty result.
     */
    val disruptions: Store<Int, List<Disruption.Full>> = StoreBuilder.from(
        fetcher = Fetcher.of { networkId: Int -> remoteAlertsDataSource.getDisruptions(networkId) },
        sourceOfTruth = SourceOfTruth.of(
            reader = { networkId: Int -> localAlertsDataSource.disruptions(networkId).map { it.ifEmpty { null } } },
            writer = { networkId: Int, input: List<DbDisruption> -> localAlertsDataSource.save(networkId, input) }
        )
    ).build()
}
