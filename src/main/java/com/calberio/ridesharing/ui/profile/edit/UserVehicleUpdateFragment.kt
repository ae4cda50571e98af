/*
 * Edits one vehicle of the ride-sharing profile, or creates one when no id argument is given. The
 * id, or null, is passed to the view model as a Koin parameter. The fragment forwards save and
 * delete taps to the view model and reacts to its progress flag and one-shot events: the vehicle
 * that fills the form, an error message shown as a toast, and the signal to go back.
 */
package com.calberio.ridesharing.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.calberio.ridesharing.R
import com.calberio.ridesharing.databinding.RidesharingUserUpdateVehiculeFragmentBinding
import com.calberio.sdk.result.EventObserver
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Adds a vehicle to the user's ride-sharing profile, or edits or deletes the vehicle [ARG_ID]. */
class UserVehicleUpdateFragment : NavigationFragment() {
    /**
     * containsKey separates a missing argument from 0, since getLong gives 0 for an absent key. A
     * null id means a vehicle is being added.
     */
    private val vehicleId by lazy { arguments?.takeIf { it.containsKey(ARG_ID) }?.getLong(ARG_ID) }
    private val viewModel: UserVehicleUpdateViewModel by viewModel(parameters = { parametersOf(vehicleId) })
    private lateinit var binding: RidesharingUserUpdateVehiculeFragmentBinding

    override fun hasToolbar() = ToolbarOptions(title = getString(if (vehicleId == null) R.string.ridesharing_vehicle_add else R.string.ridesharing_vehicle_edit))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RidesharingUserUpdateVehiculeFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val id = vehicleId
        binding.buttonDeleteVehicle.isVisible = id != null
        // The button is shown only when id is non-null, which is what the !! relies on.
        binding.buttonDeleteVehicle.setOnClickListener { viewModel.deleteVehicle(id!!) }
        view.findViewById<View>(R.id.button_save_vehicle).setOnClickListener {
            // A new vehicle is built with id 0. The argument, not that value, decides between
            // addVehicle and updateVehicle.
            val vehicle = binding.vehicleView.getVehicle(id ?: 0)
            if (id == null) viewModel.addVehicle(vehicle) else viewModel.updateVehicle(id, vehicle)
        }
        viewModel.progress.observe(viewLifecycleOwner, Observer { binding.progress.isVisible = it })
        // Sent as an Event, so the form is filled once and a recreated view doesn't get the
        // vehicle again.
        viewModel.vehicle.observe(viewLifecycleOwner, EventObserver { binding.vehicleView.setVehicle(it) })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() })
        viewModel.leaveFragmentEvent.observe(viewLifecycleOwner, EventObserver { findNavController().popBack() })
    }

    companion object {
        private const val ARG_ID = "vehicle_id"

        fun newInstance(id: Long) = UserVehicleUpdateFragment().apply { arguments = bundleOf(ARG_ID to id) }
    }
}
