package com.calberio.repository.bicollector

import com.calberio.model.bicollector.data.BITag
import com.calberio.repository.bicollector.data.BIDatabase
import com.calberio.sdk.result.Result
import com.calberio.webservice.bicollector.BIRequest

class BIRepository(
    private val remote: BIDataSource,
    private val local: BIDatabase,
) {
    suspend fun getBITagIds(): List<Long> = local.biDao().getAllBITagEntities().map { it.biTagId }

    suspend fun deleteBITagWithId(id: Long) {
        local.biDao().deleteBITag(id)
    }

    /**
     * Only stores the tag locally. It is sent later by id through syncBITag.
     */
    suspend fun sendBITags(biTag: BITag) {
        local.biDao().insertBITag(biTag)
    }

    /**
     * Does not delete the stored tag. Removal is a separate call to deleteBITagWithId. An id that
     * is no longer stored sends nothing and answers an error.
     */
    suspend fun syncBITag(biTagId: Long): Result<Unit> {
        val tag = local.biDao().getBITagWithId(biTagId) ?: return Result.Error(NoSuchElementException("No stored BI tag $biTagId"))
        val request = BIRequest(
            tag = tag.tag,
            events = tag.events
        )

        return remote.sendTagsBI(request)
    }
}
