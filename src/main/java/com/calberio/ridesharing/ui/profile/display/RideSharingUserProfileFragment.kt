/*
 * Shows the ride-sharing part of a user's profile: the vehicle list, the editable contact and
 * smoking preferences, and buttons that open the screens for editing the profile, vehicles,
 * documents and communities. It reads the view model of its parent tab fragment, so the header and
 * this page work on the same data. On view creation, click listeners are attached to the binding.
 * In registerUI, document information is requested and the vehicle list is rebuilt each time the
 * profile data changes.
 */
package com.calberio.ridesharing.ui.profile.display

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.authentication.ui.profile.display.UserDocumentFragment
import com.calberio.authentication.ui.profile.edit.EditUserProfileFragment
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.ridesharing.R
import com.calberio.ridesharing.databinding.RidesharingUserProfileViewBinding
import com.calberio.ridesharing.ui.customviews.UserVehicleItem
import com.calberio.ridesharing.ui.profile.edit.UserVehicleUpdateFragment
import com.calberio.sdk.data.commons.NonNullObserver
import com.calberio.sdk.tools.setBottomScrollingInsets
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.views.communities.CommunitiesFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RideSharingUserProfileFragment : AuthenticationBaseFragment<RidesharingUserProfileViewBinding, RideSharingUserProfileViewModel>(R.layout.ridesharing_user_profile_view, true) {

    // Shared with the parent tab fragment
    override val viewModel: RideSharingUserProfileViewModel by lazy {
        // The parent is the tab fragment, because the pager adapter is built on that fragment's
        // childFragmentManager, so this resolves to the instance created there.
        requireParentFragment().getViewModel<RideSharingUserProfileViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds bottom insets to the scroll view so its last rows can scroll clear of the screen
        // edge.
        binding.rootScrollView.setBottomScrollingInsets()
        binding.addClickListeners()
    }

    private fun RidesharingUserProfileViewBinding.addClickListeners() {
        ivProfileEdit.setOnClickListener {
            findNavController().navigate(EditUserProfileFragment::class.java)
        }
        editPreferencesButton.setOnClickListener {
            // The smoking switch's editable flag serves as the edit-mode state for all three
            // switches, which are always toggled together.
            if (preferenceSmoking.isEditable) {
                // Leaving edit mode saves the current switch values; because of the safe call,
                // nothing is saved when viewModel is null.
                viewModel?.updatePreferences(preferenceSmoking.isChecked, preferenceSms.isChecked, preferenceEmail.isChecked)
                editPreferencesButton.setImageResource(R.drawable.ic_mode_edit_black_24dp)
                preferenceSmoking.isEditable = false
                preferenceEmail.isEditable = false
                preferenceSms.isEditable = false
            } else {
                // Entering edit mode swaps the pencil icon for a check mark; the next tap saves.
                editPreferencesButton.setImageResource(R.drawable.ic_baseline_check_24)
                preferenceSmoking.isEditable = true
                preferenceEmail.isEditable = true
                preferenceSms.isEditable = true
            }
        }
        addVehiclesButton.setOnClickListener {
            findNavController().navigate(UserVehicleUpdateFragment::class.java)
        }
        editDocumentButton.setOnClickListener {
            findNavController().navigate(UserDocumentFragment::class.java)
        }
        editCommunitiesButton.setOnClickListener {
            // Unlike the other buttons, this navigates with a new fragment instance rather than a
            // class.
            findNavController().navigate(CommunitiesFragment())
        }
    }

    /**
     * Document information is requested before the observer is attached, and vehicle views are
     * redrawn on every profile emission.
     */
    override fun RideSharingUserProfileViewModel.registerUI() {
        loadDocumentInformation()
        profileRideSharing.observe(viewLifecycleOwner, NonNullObserver { profileDisplayData ->
            addVehicleViews(binding.vehiclesLinearLayout, profileDisplayData.vehicles)
        })
    }

    private fun addVehicleViews(view: LinearLayout, vehicles: List<Vehicle>) {
        // Clearing first keeps repeated emissions from stacking duplicate rows.
        view.removeAllViews()
        val margin = view.context.dp2px(8)
        // Separators are one pixel tall, full width, inset by 8dp on each side.
        val viewParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1).apply {
            setMargins(margin, 0, margin, 0)
        }

        // For three vehicles the layout gets item, separator, item, separator, item, which is five
        // children; an empty list leaves the layout empty.
        for ((index, vehicle) in vehicles.withIndex()) {
            UserVehicleItem(view.context).apply {
                this.vehicle = vehicle
                // Tapping a row opens the vehicle editor for that vehicle's id, while the add
                // button opens it with no id.
                setOnClickListener { findNavController().navigate(UserVehicleUpdateFragment.newInstance(vehicle.id)) }
            }.also {
                view.addView(it)
            }

            // Separator between vehicles, none after the last one
            if (index < vehicles.size - 1) {
                View(view.context).apply {
                    layoutParams = viewParam
                    setBackgroundColor(ContextCompat.getColor(view.context, R.color.black))
                }.also {
                    view.addView(it)
                }
            }
        }
    }
}
