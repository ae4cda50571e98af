/*
 * Room row keyed by a disruption id; its foreign key ties that id to a row of the disruptions
 * table.
 */
package com.calberio.repository.core.data.transport.disruptions

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "ignored_disruption",
    foreignKeys = [ForeignKey(entity = DbDisruption::class, parentColumns = ["id"], childColumns = ["id"])]
)
data class IgnoredDisruptionNotification(@PrimaryKey val id: String)
