/*
 * Room relation result loading one user row with the ride-sharing profile, plus its vehicles,
 * whose user_owner_id matches databaseId.
 */
package com.calberio.repository.authentication.data.model

import androidx.room.Embedded
import androidx.room.Relation

data class UserAndRideSharingEntity(
    @Embedded
    val userEntity: UserEntity,
    @Relation(
        entity = RideSharingEntity::class,
        parentColumn = "databaseId",
        entityColumn = "user_owner_id"
    )
    val rideSharingAndVehicleEntity: RideSharingAndVehicleEntity?
)
