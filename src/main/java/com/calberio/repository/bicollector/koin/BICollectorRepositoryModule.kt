/*
 * Koin module that wires a BIRepository from a Retrofit-backed remote source and a Room database
 * stored as bidatabase.db.
 */
package com.calberio.repository.bicollector.koin

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.bicollector.BIDataSource
import com.calberio.repository.bicollector.BIRepository
import com.calberio.repository.bicollector.BIService
import com.calberio.repository.bicollector.data.BIDatabase
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.room.Room

val biCollectorRepositoryModule = module {
	// Declared as single, so the Retrofit service and the Room database are built once, on first
	// request, and reused after that.
	single<BIRepository> {
		BIRepository(
			remote = BIDataSource(
				networkManager = get<AppNetworkManager>(),
				service = Retrofit.Builder()
					.baseUrl((get<BaseUrlString.V3>() as BaseUrlString).url)
					.addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
					.client(get<OkHttpClient>())
					.build()
					.create(BIService::class.java)
			),
			local = Room.databaseBuilder(
				androidApplication(),
				BIDatabase::class.java,
				"bidatabase.db"
			).build()
		)
	}
}
