/*
 * Room row holding the id of one banner the user dismissed.
 */
package com.calberio.repository.core.data.transport.banners

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ignored_banners")
data class IgnoredBanner(@PrimaryKey val id: String)
