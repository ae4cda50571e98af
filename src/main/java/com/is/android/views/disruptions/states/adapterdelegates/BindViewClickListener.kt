/*
 * On click, opens DisruptionsV2Activity for the row's line, passing the row's current flag and the
 * line's lname.
 */
package com.`is`.android.views.disruptions.states.adapterdelegates

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.`is`.android.Contents
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions
import com.`is`.android.views.disruptions.linedisruptionsv2.DisruptionsV2Activity
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesFavLineDisruptionsAdapterItem

/** Opens the line's disruptions: those last fetched for it, else the row's own. */
class BindViewClickListener(private val activity: FragmentActivity, private val item: DisruptionsStatesFavLineDisruptionsAdapterItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The disruptions last fetched by the boards screen come first. Without them, the row's
        // own list becomes the current or the future half, depending on the row's flag.
        val disruptions = Contents.get().linesDisruptionManager.last?.getLineDisruptions(item.line.id)
            ?: item.disruptions.let { if (item.current) TimeSortedLinesDisruptions(it) else TimeSortedLinesDisruptions(futureDisruptions = it) }
        DisruptionsV2Activity.launchActivity(activity, item.current, disruptions, item.line.lname)
    }
}
