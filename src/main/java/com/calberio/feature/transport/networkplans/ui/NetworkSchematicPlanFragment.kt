/*
 * Shows the schematic plan as an 8192×8192 pixel zoomable map built from 512-pixel tiles at five
 * detail levels. The map starts at the lowest scale and centred. On each resume with the hint
 * still pending, a coroutine waits three seconds. If the scale still equals the scale recorded
 * after layout, it shows a full-screen hint that closes on tap or after five seconds. Pausing
 * cancels the pending wait.
 */
package com.calberio.feature.transport.networkplans.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.calberio.feature.transport.R
import com.ncapdevi.fragnav.NavigationFragment
import com.qozix.tileview.TileView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 *
 * Display schematic plan as a zoomable tiled map.
 *
 */
internal class NetworkSchematicPlanFragment : NavigationFragment(false), View.OnClickListener {

    private lateinit var tileView: TileView

    private lateinit var showZoomLayoutJob: Job

    /**
     * Read after layout through post, then compared with the live scale to tell whether the user
     * has zoomed.
     */
    private var initScale = 0F

    /**
     * Set to false once a delay completes, whether or not the hint was shown, so the hint is
     * considered at most once per instance.
     */
    private var shouldShowZoomLayout = true

    private var popupWindow: PopupWindow? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        configureTileView()
        return tileView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        frameToCenter()
    }

    override fun onResume() {
        super.onResume()
        tileView.post {
            initScale = tileView.scale
        }
        if (shouldShowZoomLayout) {
            // Assigned on the first resume, because the flag starts true, so onPause always finds
            // it initialised.
            showZoomLayoutJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                delay(3000L)
                shouldShowZoomLayout = false
                // Exact float equality: any zoom at all suppresses the hint.
                if (initScale == tileView.scale) {
                    openZoomLayout()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        showZoomLayoutJob.cancel()
    }

    /**
     * Create and configure TileView
     */
    private fun configureTileView() {

        tileView = TileView(requireContext())

        /**
         * Provide the full natural size in pixels of the content you are tiling.
         */
        tileView.setSize(MAP_WIDTH, MAP_HEIGHT)

        /**
         * Provide the individual tile level detail, from most zoomed in to most zoomed out.
         */
        intArrayOf(1, 2, 4, 8, 16)
            .forEach { addDetailLevel(it) }

        /**
         * Set minimum zoom scale of map
         */
        tileView.scale = 0F

        /**
         * Set lower and higher zooming limit
         */
        tileView.setScaleLimits(0F, 3F)

        // Tiles keep loading during scrolling instead of waiting for it to stop.
        tileView.setShouldRenderWhilePanning(true)
    }

    /**
     * Open to indicate it is zoomable
     */
    private fun openZoomLayout() {

        val popupView =
            LayoutInflater.from(activity as Context).inflate(R.layout.popup_zoom_schematic_plan_layout, null)

        popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        popupView.setOnClickListener(this)

        popupWindow?.showAtLocation(tileView, Gravity.CENTER, 0, 0)

        // Dismisses the hint five seconds later unless a tap closed it first.
        Handler().postDelayed({
            popupWindow?.apply { if (isShowing) dismiss() }
        }, 5000)

    }

    /**
     * Add individual tile level detail
     */
    private fun addDetailLevel(maxZoom: Int) {

        // For example, maxZoom 4 gives scale 0.25 and folder 16/4 = 4, so the pattern is
        // "map_tiles/4/4_%d_%d.png". maxZoom 1 gives scale 1 and folder 16. TileView fills the two
        // %d with each tile's position.
        val scale = 1F / maxZoom
        val zoom = MAX_ZOOM / maxZoom

        tileView.addDetailLevel(
                scale,
                "${MAP_TILES_FOLDER}${zoom}/${zoom}_%d_%d.png",
                MAP_TILES_WIDTH,
                MAP_TILES_HEIGHT)
    }

    /**
     * Make map frame at the center
     */
    private fun frameToCenter() {
        // Posted so it runs after layout. The 0.5, 0.5 fractions centre on pixel 4096, 4096.
        tileView.post { tileView.scrollToAndCenter(.5, .5) }
    }

    /**
     * Dismiss popup window if visible
     */
    override fun onClick(v: View) {
        popupWindow?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * 8192 / 512 = 16 tiles per side at full detail.
         */
        private const val MAP_HEIGHT = 8192
        private const val MAP_WIDTH = 8192
        private const val MAP_TILES_HEIGHT = 512
        private const val MAP_TILES_WIDTH = 512
        private const val MAP_TILES_FOLDER = "map_tiles/"
        private const val MAX_ZOOM = 16

        fun newInstance(): NetworkSchematicPlanFragment {
            return NetworkSchematicPlanFragment()
        }
    }
}
