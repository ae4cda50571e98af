/*
 * Room DAO interface that declares no methods.
 */
package com.calberio.repository.core.data.transport.disruptions

import androidx.room.Dao

@Dao
interface IgnoredDisruptionDao
