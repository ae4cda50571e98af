package com.calberio.core.ui

import android.view.LayoutInflater
import com.calberio.core.data.type.ColorResource
import com.calberio.core.data.type.StringResource
import com.calberio.core.databinding.DetailInfoBlockLayoutBinding
import org.apmem.tools.layouts.FlowLayout

/** What the detail bottom sheet of a place shows in its header. */
data class DetailViewInfo(
    val title: String,
    val type: String? = null,
    val address: String? = null,
    val distance: String? = null,
    val description: String? = null
) {
    /** One titled value of a detail, laid out in a flow of blocks. */
    sealed class InfoBlock {
        data class Default(val title: StringResource, val content: StringResource, val contentColor: ColorResource) : InfoBlock()
    }
}

/** Adds a block view for each block to [layout], in order. */
fun List<DetailViewInfo.InfoBlock>.inflate(layout: FlowLayout, inflater: LayoutInflater) = forEach { block ->
    when (block) {
        is DetailViewInfo.InfoBlock.Default -> DetailInfoBlockLayoutBinding.inflate(inflater, layout, true).data = block
    }
}
