/*
 * Room queries that store and remove token rows, telling each kind apart by its basicAuthToken
 * column value, 'User' or 'App'.
 */
package com.calberio.repository.core.data.token

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.repository.core.data.token.model.TokenEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal interface TokenDao {

    /**
     * A row whose key conflicts is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(token: TokenEntity)

    /**
     * Emits at most one row, and null while none match.
     */
    @Query("select * from tokens where basicAuthToken = 'User' limit 1")
    fun findUserToken(): Flow<TokenEntity?>

    @Query("delete from tokens where basicAuthToken = 'User'")
    suspend fun clearUserToken()

    @Query("select * from tokens where basicAuthToken = 'App' limit 1")
    fun findAppToken(): Flow<TokenEntity?>

    @Query("delete from tokens where basicAuthToken = 'App'")
    suspend fun clearAppToken()

}
