package com.`is`.android.views.disruptions.linedisruptionsv2

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.domain.disruptions.LinesDisruption

/** The rows of a line's disruptions. */
class LinesDisruptionsRecyclerAdapter(
    val context: Context?,
    delegatesManager: AdapterDelegatesManager<List<LinesDisruption>>,
    items: List<LinesDisruption>
) : ListDelegationAdapter<List<LinesDisruption>>(delegatesManager) {
    init {
        setItems(items)
    }
}

/** Told of a line's current and future disruptions once they are known. */
interface OnLineDisruptionsListener {
    fun onLineDisruptionsCallback(currentLineDisruptions: List<LinesDisruption>, futureLineDisruptions: List<LinesDisruption>)
}

/** The tab that a line's disruptions screen shows. */
enum class ViewType { Current, Future, Twitter }
