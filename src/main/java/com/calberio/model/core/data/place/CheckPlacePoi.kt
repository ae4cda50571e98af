package com.calberio.model.core.data.place

/** A stored place as a data check found it: newPoi replaces oldPoi. */
data class CheckPlacePoi(val newPoi: Poi, val oldPoi: Poi)
