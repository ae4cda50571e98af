/*
 * Loads plan metadata for the currently selected network through the service, and downloads a
 * single plan's file through OkHttp. getNetworkMaps turns each returned group into PlanInfo
 * entries tagged with a source taken from the group's key. getPlanBytes wraps an enqueued call in
 * a cancellable coroutine, so callers suspend until the body or an error arrives.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.getOrElse
import com.calberio.sdk.result.parse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class RemoteNetworkPlanDataSource(
    private val service: InstantCoreServiceV3,
    private val appNetworkManager: AppNetworkManager,
    private val httpClient: OkHttpClient
) {
    suspend fun getNetworkMaps(): Result<List<PlanInfo>> {
        val result = service.getNetworkMaps(appNetworkManager.network.id).parse()
        // A failed call or parse is returned unchanged, so the empty-list fallback below only
        // applies to a successful result.
        if (result is Result.Error) {
            return result
        }
        val response = result.getOrElse { emptyList() }

        // Each group maps to its own list of plans, and flatten joins these lists in group order
        // into one list.
        return Result.Success(response.map { planInfoDto ->
            val source = planInfoDto.key?.let {
                runCatching { PlanInfo.Source.fromIgnoreCase(it) }.getOrNull()
            } ?: PlanInfo.Source.UNKNOWN

            planInfoDto.items.mapNotNull { planNetworkDto ->
                try {
                    planNetworkDto.toPlanInfo(source)
                } catch (e: Exception) {
                    Timber.w(e)
                    null
                }
            }
        }.flatten())
    }

    /**
     * Get the plan bytes from the url of the given [plan].
     *
     * @param plan Plan whose resource is downloaded.
     * @return The downloaded bytes, or an error.
     */
    suspend fun getPlanBytes(plan: PlanInfo.Plan): Result<ByteArray> {
        val request = Request.Builder().url(plan.url).build()

        val call = httpClient.newCall(request)

        Timber.i("Beginning to query the world for file $request")

        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                call.cancel()
            }
            // Runs the call asynchronously and records it with Firebase Performance Monitoring.
            // The callbacks resume the suspended caller.
            FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Timber.i("Got an error! $e")
                    continuation.resume(Result.Error(e))
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path. A non-2xx status or a missing body
                    // becomes a NoDataException. An IOException while reading the body becomes an
                    // error instead of escaping the callback.
                    val data: Result<ByteArray> = try { response.use { when {
                        response.isSuccessful -> {
                            response.body?.bytes()?.let { Result.Success(it) } ?: Result.Error(NoDataException())
                        }
                        else -> Result.Error(NoDataException())
                    } } } catch (e: IOException) { Result.Error(e) }
                    Timber.i("Got data! $data")
                    continuation.resume(data)
                }
            })
        }
    }
}
