/*
 * Room table user; databaseId is generated on insert when left at 0, while id is a separate column
 * defaulting to 0.
 */
package com.calberio.repository.authentication.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey(autoGenerate = true)
    val databaseId: Long = 0,
    val id: Long = 0,
    val last_name: String,
    val first_name: String,
    val email: String,
    val phone: String?,
    val imageUrl: String?,
)
