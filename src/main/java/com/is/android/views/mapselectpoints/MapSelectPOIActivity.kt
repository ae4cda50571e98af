package com.`is`.android.views.mapselectpoints

import androidx.appcompat.app.AppCompatActivity
import com.`is`.android.domain.poi.POI

/** Picks a place on the map for the field whose view id came in intent_id_res. */
class MapSelectPOIActivity : AppCompatActivity() {
    /** The place picked for the field [idRes], posted on the EventBus. */
    class MapSelectPOIEvent(val idRes: Int, val poiSelected: POI)
}
