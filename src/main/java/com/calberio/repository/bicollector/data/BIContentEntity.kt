/*
 * Room row holding one key/value pair, tied to its parent tag row through biTagId.
 */
package com.calberio.repository.bicollector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bi_contents")
data class BIContentEntity(
    @PrimaryKey(autoGenerate = true) var biContentId: Long = 0,
    val biTagId: Long,
    val key: String,
    val value: String
)
