/*
 * Room relation joining a tag row with every content row sharing its biTagId, flattened by toBITag
 * into a model that drops both ids.
 */
package com.calberio.repository.bicollector.data

import androidx.room.Embedded
import androidx.room.Relation
import com.calberio.model.bicollector.data.BIContent
import com.calberio.model.bicollector.data.BITag

data class BITagWithContentEntity(
	@Embedded
	val biTag: BITagEntity,

	@Relation(parentColumn = "biTagId", entityColumn = "biTagId")
	val biContents: List<BIContentEntity>
) {
	fun toBITag() = BITag(
		tag = biTag.tag,
		events = biContents.map {
			BIContent(key = it.key, value = it.value)
		}
	)
}
