/*
 * Room relation result pairing one ride-sharing row with every vehicle row whose
 * rideSharing_owner_databaseId equals its database_id.
 */
package com.calberio.repository.authentication.data.model

import androidx.room.Embedded
import androidx.room.Relation

data class RideSharingAndVehicleEntity(
    @Embedded
    val rideSharingEntity: RideSharingEntity,
    @Relation(
        parentColumn = "database_id",
        entityColumn = "rideSharing_owner_databaseId"
    )
    val vehicleEntity: List<RideSharingVehicleEntity>?
)
