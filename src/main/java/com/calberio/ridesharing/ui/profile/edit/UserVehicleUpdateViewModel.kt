/*
 * Backs a screen that loads, adds, edits or deletes one vehicle. When built with a vehicle id, it
 * fetches that vehicle at start and posts it to vehicle. Each request runs through
 * viewModelScope.task with _progress passed as its loading argument. Successful writes post a
 * leave event, and any failure posts the exception's localized message. Observers see only the
 * read-only LiveData views.
 */
package com.calberio.ridesharing.ui.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.coroutines.task
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.ridesharing.domain.profile.vehicle.AddVehicleUseCase
import com.calberio.ridesharing.domain.profile.vehicle.DeleteVehicleUseCase
import com.calberio.ridesharing.domain.profile.vehicle.GetVehicleByIdUseCase
import com.calberio.ridesharing.domain.profile.vehicle.UpdateVehicleUseCase
import com.calberio.sdk.result.Event

/**
 * A null vehicleId means a new vehicle, so nothing is fetched at start.
 */
class UserVehicleUpdateViewModel(
        vehicleId: Long?,
        private val getVehicleById: GetVehicleByIdUseCase,
        private val addVehicle: AddVehicleUseCase,
        private val updateVehicle: UpdateVehicleUseCase,
        private val deleteVehicle: DeleteVehicleUseCase
) : ViewModel() {

    private val _progress = MutableLiveData(false)

    val progress: LiveData<Boolean>
        get() = _progress

    /**
     * The payload is nullable because localizedMessage can be null.
     */
    private val _errorEvent = MutableLiveData<Event<String?>>()

    val errorEvent: LiveData<Event<String?>>
        get() = _errorEvent

    private val _vehicle = MutableLiveData<Event<Vehicle>>()

    val vehicle: LiveData<Event<Vehicle>>
        get() = _vehicle

    private val _leaveFragmentEvent = MutableLiveData<Event<Unit>>()

    val leaveFragmentEvent: LiveData<Event<Unit>>
        get() = _leaveFragmentEvent

    init {
        // Without an id there is nothing to load, so vehicle stays unset until a caller acts.
        if (vehicleId != null) {
            viewModelScope.task(
                loading = _progress
            ) {
                request { getVehicleById(vehicleId) }
                success { _vehicle.value = Event(it) }
                error { _errorEvent.value = Event(it.localizedMessage) }
            }
        }
    }

    /**
     * On success the screen is told to leave, and the added vehicle is not posted to vehicle.
     */
    fun addVehicle(vehicle: Vehicle) {
        viewModelScope.task(
            loading = _progress
        ) {
            // The use case property shares its name with this function, so invoke it explicitly
            request { addVehicle.invoke(vehicle) }
            success { _leaveFragmentEvent.value = Event(Unit) }
            error { _errorEvent.value = Event(it.localizedMessage) }
        }
    }

    /**
     * Follows the same flow as addVehicle, with id choosing which stored vehicle is replaced.
     */
    fun updateVehicle(id: Long, vehicle: Vehicle) {
        viewModelScope.task(
            loading = _progress
        ) {
            request { updateVehicle.invoke(id, vehicle) }
            success { _leaveFragmentEvent.value = Event(Unit) }
            error { _errorEvent.value = Event(it.localizedMessage) }
        }
    }

    /**
     * Deletion also ends with the leave event, so the screen closes once the delete succeeds.
     */
    fun deleteVehicle(id: Long) {
        viewModelScope.task(
            loading = _progress
        ) {
            request { deleteVehicle.invoke(id) }
            success { _leaveFragmentEvent.value = Event(Unit) }
            error { _errorEvent.value = Event(it.localizedMessage) }
        }
    }

}
