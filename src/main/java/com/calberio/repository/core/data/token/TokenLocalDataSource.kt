/*
 * Sits between the token models and Room. Each write turns a model into an entity and encrypts its
 * token strings through ISCrypto before inserting it. Each read maps the DAO's Flow back through
 * decryption to a model. User and app tokens take the same path, but only the user token can be
 * cleared by writing null.
 */
package com.calberio.repository.core.data.token

import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.model.TokenEntity
import com.calberio.repository.core.data.token.model.toAppToken
import com.calberio.repository.core.data.token.model.toEntity
import com.calberio.repository.core.data.token.model.toUserToken
import com.calberio.repository.core.security.ISCrypto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class TokenLocalDataSource constructor(
    private val database: TokenDatabase,
    private val isCrypto: ISCrypto
) {

    fun getTokenDao(): TokenDao = database.dao()

    /**
     * A null token deletes the stored user row instead of inserting one.
     */
    suspend fun writeUserToken(token: UserToken?) {
        if (token != null) {
            getTokenDao().insert(token.toEntity().encrypt())
        } else {
            getTokenDao().clearUserToken()
        }
    }

    fun readUserToken(): Flow<UserToken?> {
        return getTokenDao()
            .findUserToken()
            .map { it?.decrypt()?.toUserToken() }
    }

    suspend fun deleteUserToken() {
        getTokenDao().clearUserToken()
    }

    suspend fun writeAppToken(token: AppToken) {
        getTokenDao().insert(token.toEntity().encrypt())
    }

    fun readAppToken(): Flow<AppToken?> {
        return getTokenDao().findAppToken()
            .map { it?.decrypt()?.toAppToken() }
    }

    suspend fun deleteAppToken() {
        getTokenDao().clearAppToken()
    }

    /**
     * A null refresh_token stays null; only present values pass through isCrypto.
     */
    fun TokenEntity.encrypt(): TokenEntity = copy(
        access_token = isCrypto.encrypt(access_token),
        refresh_token = refresh_token?.let { isCrypto.encrypt(it) }
    )

    fun TokenEntity.decrypt(): TokenEntity = copy(
        access_token = isCrypto.decrypt(access_token),
        refresh_token = refresh_token?.let { isCrypto.decrypt(it) }
    )
}
