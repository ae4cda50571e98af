package com.calberio.homearoundme.data.model.aroundme.list.proximity.zone

import com.calberio.homearoundme.data.model.aroundme.list.proximity.ProximityItem

/** A zone around the user, shown in detail like the other items. */
class ZoneItem(id: String, val name: String) : ProximityItem(id, null, null, null, false)
