package com.calberio.repository.journey.data.dao

import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.core.data.journey.AvoidStop

/** An avoided line as stored; toAvoidLineCore throws on an entry without id. */
data class AvoidLineEntity(val id: String?, val name: String?, val operatorId: String?)

data class AvoidStopEntity(val id: String?, val name: String?)

fun AvoidLineEntity.toAvoidLineCore() = AvoidLine(id!!, name, operatorId)

fun AvoidStopEntity.toAvoidStopCore() = AvoidStop(id!!, name)

fun AvoidLine.toEntity() = AvoidLineEntity(id, name, operatorId)

fun AvoidStop.toEntity() = AvoidStopEntity(id, name)
