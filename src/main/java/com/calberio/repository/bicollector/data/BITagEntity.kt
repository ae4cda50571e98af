/*
 * Room row for a tag name; biTagId is generated on insert.
 */
package com.calberio.repository.bicollector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bi_tags")
data class BITagEntity(
	@PrimaryKey(autoGenerate = true) var biTagId: Long = 0,
	val tag: String
)
