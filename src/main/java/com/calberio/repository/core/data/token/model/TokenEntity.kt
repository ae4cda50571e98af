/*
 * Converts app and user tokens to and from rows of the tokens table; the fixed primary key allows
 * at most one row per kind.
 */
package com.calberio.repository.core.data.token.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken

/** One row per kind of token, keyed by basicAuthToken: 'User' or 'App'. */
@Entity(tableName = "tokens")
data class TokenEntity(
    @PrimaryKey val basicAuthToken: String,
    val access_token: String,
    val refresh_token: String?,
    val expires_in: Int,
    val scope: String,
    val token_type: String
)

/**
 * An app token has no refresh token, so the column is stored as null.
 */
fun AppToken.toEntity() = TokenEntity("App", accessToken, null, expiresIn, scope, tokenType)

fun UserToken.toEntity() = TokenEntity("User", accessToken, refreshToken, expiresIn, scope, tokenType)

fun TokenEntity.toAppToken() = AppToken(access_token, expires_in, scope, token_type)

/**
 * Throws NullPointerException when refresh_token is null, as in an 'App' row, so call this only on
 * a 'User' row.
 */
fun TokenEntity.toUserToken() = UserToken(access_token, refresh_token!!, expires_in, scope, token_type)
