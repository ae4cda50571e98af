/*
 * Shows the rocket hub list and adds the primary action view to the hub's root while the hub is
 * visible. It works with a view model shared with the activity, whose item list feeds a delegate
 * adapter built from the view model's delegates. Clicks become view model triggers, and the
 * fragment observes the resulting events to navigate or close. Closing pops the navigation stack
 * and detaches the primary action view. The wentForward flag decides whether the status bar colour
 * is restored on pause.
 */
package com.`is`.android.views.rocket.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.core.feature.rocket.GoToAroundMe
import com.calberio.core.feature.rocket.OpenBottomMenu
import com.calberio.core.feature.rocket.OpenFragment
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.core.util.CoreFragment
import com.calberio.sdk.result.EventObserver
import com.calberio.sdk.tools.AndroidTools
import com.calberio.sdk.tools.fragment.AutoClearedValue
import com.calberio.tagmanager.TagManager
import com.calberio.tagmanager.tags.BaseTag
import com.calberio.tagmanager.tags.MixPanelTags
import com.`is`.android.databinding.RocketHubFragmentBinding
import com.`is`.android.views.rocket.rockethub.RocketView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RocketHubFragment : CoreFragment<RocketHubFragmentBinding, RocketHubViewModel>(false) {

    /**
     * Shared through Koin with the activity, so other observers of that same instance receive the
     * events this hub triggers, such as the around-me selection.
     */
    override val viewModel: RocketHubViewModel by sharedViewModel()

    private val tagManager: TagManager by inject()
    private val rocketHandler: RocketView by inject()

    /**
     * True once a click navigates on to another screen; onResume clears it, and onPause restores
     * the status bar colour only while it is false.
     */
    private var wentForward: Boolean = false

    /**
     * Built once per fragment instance on first access and reused by every adapter made in
     * onCreateView, so a recreated view keeps the same delegate objects.
     */
    private val rocketDelegates by lazy { viewModel.getDelegates(childFragmentManager, ROCKET_FRAGMENT_TAG) }

    /**
     * Recreated on every onCreateView from the click handler and the rocket delegates.
     */
    private var adapter: AsyncListDifferDelegationAdapter<RocketHubItem> by AutoClearedValue()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes the rocket delegates eagerly
        rocketDelegates
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CoordinatorLayout {
        val binding = RocketHubFragmentBinding.inflate(inflater, container, false)
        // Stored before the adapter is built so that onViewCreated and the observers can reach the
        // views through binding.
        this.binding = binding

        adapter = rocketHubAdapter(
            ::onAdapterItemClicked,
            *rocketDelegates
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the removal in onBackPressed; rocketRoot is the parent that receives the
        // view and later loses it.
        rocketHandler.addPrimaryActionView(view.context, binding.rocketRoot)

        binding.apply {
            // The button fades in after a 300 ms delay over 200 ms, so it ignores taps for about
            // the first half second.
            closeButton.animate()
                    .alpha(1F)
                    .setStartDelay(300L)
                    .setDuration(200L)
                    .withEndAction {
                        // The close button becomes usable once it is visible
                        closeButton.setOnClickListener { onBackPressed() }
                    }
                    .start()
            // Top padding equal to the status bar height keeps the app bar content below the
            // status bar.
            appBarLayout.setPadding(
                0,
                AndroidTools.statusBarHeight,
                0,
                0
            )
            recyclerView.adapter = adapter
        }
    }

    override fun RocketHubViewModel.registerUI() {
        // Each new list goes to the adapter, which diffs it against the current list off the main
        // thread and updates only the rows that changed.
        viewModel.listItems.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })

        viewModel.openFragmentEvent.observe(viewLifecycleOwner, EventObserver {
            // first is the fragment class and second its argument bundle, as packed in
            // onAdapterItemClicked.
            findNavController().navigate(it.first, it.second)
        })

        viewModel.closePrimaryActionViewEvent.observe(viewLifecycleOwner, EventObserver {
            onBackPressed()
        })
    }

    override fun onResume() {
        super.onResume()
        wentForward = false
        setLightStatusBar(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        // Returning from a forward screen resumes the hub, which sets the light status bar again;
        // leaving any other way, such as back, close or going to the background, restores the
        // previous colour.
        if (!wentForward) {
            restoreStatusBarColor(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove the child fragment registered under the rocket tag
        if (viewModel.getDelegates(childFragmentManager, ROCKET_FRAGMENT_TAG).isNotEmpty()) {
            // commitAllowingStateLoss lets the removal commit even if the activity state has
            // already been saved by the time the view is destroyed.
            childFragmentManager.beginTransaction().remove(childFragmentManager.findFragmentByTag(ROCKET_FRAGMENT_TAG)!!).commitAllowingStateLoss()
        }
    }

    private fun onAdapterItemClicked(it: RocketHubItem) {
        // Items that are not Clickable produce neither a tag nor an action.
        if (it !is RocketHubItem.Clickable) return

        // Tracking happens before the action and even when action is null; in that case the mode
        // value is null and no when branch matches.
        tagClickedItem(it)

        when (val action = it.action) {
            is OpenFragment -> {
                viewModel.openFragment(action.fragment to action.bundle)
                // Marks forward navigation so the next onPause keeps the light status bar.
                wentForward = true
            }
            is OpenBottomMenu -> viewModel.openBottomMenu(action.items)
            is GoToAroundMe -> {
                wentForward = true
                // Closing goes through closePrimaryActionViewEvent, which ends in onBackPressed;
                // it runs while this hub still observes it, before around me replaces the screens.
                viewModel.closePrimaryActionView()
                viewModel.goToAroundMe(action.selectionType)
            }
        }
    }

    private fun tagClickedItem(it: RocketHubItem.Clickable) {
        // Sends the PLUS_MODE event with a single MODE property holding the action's tag.
        tagManager.track(
            MixPanelTags.PLUS_MODE.tag,
            listOf(BaseTag(MixPanelTags.MODE.tag, it.action?.tag))
        )
    }

    override fun onBackPressed(): Boolean {
        // Used by both the close button and the close event: it pops the hub, then removes the
        // primary action view added in onViewCreated. It always returns false.
        findNavController().popBack()
        rocketHandler.removePrimaryActionView(requireContext(), binding.rocketRoot)
        return false
    }

    companion object {
        /**
         * Serves both as the tag handed to the rocket delegates and as the tag looked up in
         * onDestroyView.
         */
        const val ROCKET_FRAGMENT_TAG = "RocketHubFragment"
    }
}
