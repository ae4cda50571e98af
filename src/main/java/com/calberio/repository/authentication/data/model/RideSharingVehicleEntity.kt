package com.calberio.repository.authentication.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.calberio.model.authentication.data.user.Vehicle

/**
 * The vehicle's own id is the key, not a generated one. Deleting or rekeying the parent profile
 * cascades to its vehicles.
 */
@Entity(
    tableName = "rideSharingVehicle",
    primaryKeys = ["id"],
    foreignKeys = [
        ForeignKey(
            entity = RideSharingEntity::class,
            parentColumns = ["database_id"],
            childColumns = ["rideSharing_owner_databaseId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
data class RideSharingVehicleEntity(
    val id: Long,
    @ColumnInfo(index = true)
    val rideSharing_owner_databaseId: Long = 0,
    val brand: String?,
    val make: String?,
    val color: String?,
    val image_url: String?,
    val nbSeats: Int?
)

/**
 * The owner is left at 0 and must be set to the profile's database_id before insert. image_url
 * is always null here.
 */
fun Vehicle.toVehicleEntity() =
    RideSharingVehicleEntity(id, 0, brand, make, color, null, nbSeats)
