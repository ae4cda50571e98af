/*
 * Stores tags and their key/value contents in two Room tables and converts them to and from the
 * BITag model. Reads load BITagWithContentEntity so each tag arrives with its content rows. Writes
 * insert the tag before its contents, and deletes clear both tables by the tag id.
 */
package com.calberio.repository.bicollector.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.calberio.model.bicollector.data.BIContent
import com.calberio.model.bicollector.data.BITag

@Dao
abstract class BIDao {

	@Query("SELECT * FROM bi_contents")
	@Transaction
	internal abstract fun getAllBIContentEntities(): List<BIContentEntity>

	@Query("SELECT * FROM bi_tags")
	@Transaction
	internal abstract fun getAllBITagWithContentEntities(): List<BITagWithContentEntity>

	@Query("SELECT * FROM bi_tags")
	@Transaction
	internal abstract fun getAllBITagEntities(): List<BITagEntity>

	@Query("SELECT * FROM bi_tags WHERE biTagId LIKE :biTagId")
	internal abstract fun getBITagWithContentWithId(biTagId: Long): BITagWithContentEntity?

	fun getBITagWithId(biTagId: Long): BITag? = getBITagWithContentWithId(biTagId)?.toBITag()

	@Insert
	internal abstract fun insertBIContentEntities(biContentEntities: List<BIContentEntity>)

	@Insert
	internal abstract fun insertBITagEntity(biTagEntity: BITagEntity): Long

	@Query("DELETE FROM bi_tags WHERE biTagId LIKE :id")
	internal abstract fun deleteBITagWithId(id: Long)

	@Query("DELETE FROM bi_contents WHERE biTagId LIKE :biTagId")
	internal abstract fun deleteBIContentWithBITagId(biTagId: Long)

	fun getAllBITags(): List<BITag> {
		return getAllBITagWithContentEntities().map {
			it.toBITag()
		}
	}

	/**
	 * Content rows are removed in a separate call since the entities declare no cascading foreign
	 * key.
	 */
	fun deleteBITag(id: Long) {
		deleteBITagWithId(id)
		deleteBIContentWithBITagId(id)
	}

	/**
	 * The tag's generated row id becomes biTagId on each content row, so the tag must be inserted
	 * first.
	 */
	fun insertBITag(biTag: BITag) {
		insertBIContent(
			insertBITagEntity(BITagEntity(tag = biTag.tag)),
			biTag.events
		)
	}

	private fun insertBIContent(biTagId: Long, biContents: List<BIContent>) {
		insertBIContentEntities(
			biContents.map {
				BIContentEntity(biTagId = biTagId, key = it.key, value = it.value)
			}
		)
	}
}
