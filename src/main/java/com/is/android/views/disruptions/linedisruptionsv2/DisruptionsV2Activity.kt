/*
 * Shows a single LineDisruptionsV2Fragment under a toolbar, passing it the disruptions and the
 * time-filter flag read from the launching intent. The companion builds that intent, so callers
 * and the activity share the same extra keys. The lazy fields read the intent extras the first
 * time onCreate uses them. Pressing the toolbar home button ends the screen with RESULT_OK.
 */
package com.`is`.android.views.disruptions.linedisruptionsv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.`is`.android.R
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions
import com.`is`.android.tools.Tools
import com.`is`.android.views.base.BaseActivity

class DisruptionsV2Activity : BaseActivity() {

    private var lineDisruptionsV2Fragment: LineDisruptionsV2Fragment? = null
    /**
     * Defaults to false when the intent or the extra is missing.
     */
    private val timeFilterCurrent: Boolean by lazy { intent?.extras?.getBoolean(INTENT_LINE_DISRUPTIONS_TIME_FILTER_CURRENT) ?: false }
    /**
     * Null when no disruptions extra was supplied; the value is passed to the fragment unchanged.
     */
    private val disruptions: TimeSortedLinesDisruptions? by lazy { intent?.extras?.getParcelable(INTENT_LINE_DISRUPTIONS) }
    private val actTitle: String? by lazy { intent?.extras?.getString(INTENT_ACTIVITY_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.disruptions_v2_activity)

        Tools.configureToolbar(this, R.id.toolbar)
        // Without a title extra, the activity keeps its default title.
        actTitle?.let { title = it }

        // After recreation the fragment manager restores the existing fragment, so looking it up
        // by container id first avoids adding a second copy.
        lineDisruptionsV2Fragment = supportFragmentManager.findFragmentById(R.id.container) as LineDisruptionsV2Fragment?
        if (lineDisruptionsV2Fragment == null) {
            // Only the time-filter flag and the disruptions come from the intent; the other
            // arguments are fixed at null or false.
            lineDisruptionsV2Fragment = LineDisruptionsV2Fragment.newInstance(
                null,
                timeFilterCurrent,
                disruptions,
                null,
                false
            )
            supportFragmentManager.beginTransaction().replace(R.id.container, lineDisruptionsV2Fragment!!).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {

        const val INTENT_ACTIVITY_TITLE = "title"
        const val INTENT_LINE_DISRUPTIONS = "disruptions"
        const val INTENT_LINE_DISRUPTIONS_TIME_FILTER_CURRENT = "time_filter_current"

        fun launchActivity(context: Context, currentTimeFilterAvailable: Boolean, disruptions: TimeSortedLinesDisruptions, title: String? = null) {
            context.startActivity(getIntent(context, currentTimeFilterAvailable, disruptions, title))
        }

        fun getIntent(context: Context, currentTimeFilterAvailable: Boolean, disruptions: TimeSortedLinesDisruptions, title: String? = null): Intent {
            val intent = Intent(context, DisruptionsV2Activity::class.java)

            intent.putExtra(INTENT_LINE_DISRUPTIONS_TIME_FILTER_CURRENT, currentTimeFilterAvailable)
            intent.putExtra(INTENT_LINE_DISRUPTIONS, disruptions)
            // A null title is still stored, so actTitle reads null and the default title is kept.
            intent.putExtra(INTENT_ACTIVITY_TITLE, title)

            return intent
        }
    }
}
