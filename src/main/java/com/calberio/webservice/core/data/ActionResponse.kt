package com.calberio.webservice.core.data

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.place.Poi
import com.google.gson.annotations.SerializedName

data class ActionResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null
)

/** Binds each action to the place it acts on; actions of an unknown type are dropped, a null list gives none. */
fun List<ActionResponse>?.toPlaceTypeAction(id: String? = null, operatorId: String? = null, vehicleId: String? = null, poi: Poi? = null): List<Action> =
    orEmpty().mapNotNull { action ->
        Action.Type.values().firstOrNull { it.name.equals(action.type, ignoreCase = true) }
            ?.let { Action(it, action.title, action.url, id, operatorId, vehicleId, poi) }
    }
