/*
 * Room row for one disruption, keyed by its id alone; networkId tells which network's list the row
 * belongs to, with a column default of 0.
 */
package com.calberio.repository.core.data.transport.disruptions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "disruptions")
data class DbDisruption(
    val level: String,
    val category: String,
    val criticity: String,
    @PrimaryKey val id: String,
    val operatorId: String,
    val title: String,
    val issueDate: String,
    val messages: List<String>,
    @ColumnInfo(defaultValue = "0") val networkId: Int
)
