/*
 * Room table rideSharing stores ride-sharing profiles, each tied to a user row through
 * user_owner_id.
 */
package com.calberio.repository.authentication.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a user deletes its rideSharing rows, which in turn cascade to their vehicle rows.
 */
@Entity(
    tableName = "rideSharing",
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["databaseId"],
            childColumns = ["user_owner_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * database_id left at 0 lets Room generate it on insert; user_owner_id must match an existing user
 * databaseId.
 */
data class RideSharingEntity(
    @PrimaryKey(autoGenerate = true) val database_id: Long = 0,
    @ColumnInfo(index = true)
    val user_owner_id: Long = 0,
    val alias: String?,
    val birth_date: String?,
    val has_wallet: Boolean?,
    val address: String?,
    val address_detail: String?,
    val postal_code: String?,
    val city: String?,
    val country: String?,
    val accept_smokers: Boolean?,
    val sms_notification: Boolean?,
    val email_notification: Boolean?,
    val rating_sum: Int?,
    val rating_count: Int?,
    val rating_rate: Float?,
    val social_login_provider: String?,
    val community_id: String?,
)
