/*
 * Creates the Retrofit PlaceService for Koin, taking the OkHttpClient and V3 base URL from the
 * Scope and decoding JSON with the Gson from createJsonConverterFactory.
 */
package com.calberio.repository.place.koin

import com.calberio.repository.place.api.PlaceService
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object PlaceServiceDefinition : Function2<Scope, DefinitionParameters, PlaceService> {
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): PlaceService {
        val okHttpClient: OkHttpClient = scope.get()
        val baseUrl: BaseUrlString.V3 = scope.get()
        // Retrofit's baseUrl throws unless the URL's path ends with a slash.
        return Retrofit.Builder()
            .baseUrl(baseUrl.url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(okHttpClient)
            .build()
            .create(PlaceService::class.java)
    }
}
