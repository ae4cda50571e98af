/*
 * Holds the ridesharing notification list for the screen and keeps it in step with the server.
 * Each use case runs inside a task request block, and its success block rewrites
 * _notificationsLiveData, so the list changes only after a request succeeds. A receiver registered
 * in init and removed in onCleared forces a reload whenever the local refresh action is broadcast.
 * Only the list load and read-all pass _isLoading to task.
 */
package com.calberio.ridesharing.ui.notifications

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calberio.core.util.coroutines.task
import com.calberio.ridesharing.domain.ArchiveNotificationUseCase
import com.calberio.ridesharing.domain.GetRidesharingNotificationsUseCase
import com.calberio.ridesharing.domain.ReadNotificationUseCase
import com.calberio.ridesharing.domain.ReadNotificationsUseCase
import com.`is`.android.domain.notification.Notification
import com.`is`.android.sharedextensions.replace

class NotificationViewModel(
  private val application: Application,
  private val getRidesharingNotifications: GetRidesharingNotificationsUseCase,
  private val readAllNotifications: ReadNotificationsUseCase,
  private val readNotificationById: ReadNotificationUseCase,
  private val archiveRidesharingNotifications: ArchiveNotificationUseCase
) : ViewModel() {

  /**
   * The filter registered in init limits this receiver to the refresh action, so every intent it
   * gets means a forced reload.
   */
  private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      fetchNotification()
    }
  }

  private val _isLoading = MutableLiveData<Boolean>()
  val isLoading: LiveData<Boolean>
    get() = _isLoading
  internal val _notificationsLiveData = MutableLiveData<List<Notification>>()
  val notificationsLiveData: LiveData<List<Notification>>
    get() = _notificationsLiveData

  /**
   * Passes true, while the first load in init uses the default false.
   */
  fun fetchNotification() {
    getNotifications(true)
  }

  private fun getNotifications(fetchData: Boolean = false) {
    viewModelScope.task(loading = _isLoading) {
      request { getRidesharingNotifications(fetchData) }
      success { notifications -> _notificationsLiveData.value = notifications }
    }
  }

  init {
    getNotifications()
    // Reload the notifications whenever a refresh is broadcast locally
    val intentFilter = IntentFilter("notification-refresh-action")
    // Must be matched by the unregister in onCleared, because the receiver holds a reference to
    // this ViewModel.
    LocalBroadcastManager.getInstance(application)
      .registerReceiver(notificationReceiver, intentFilter)
  }

  override fun onCleared() {
    LocalBroadcastManager.getInstance(application).unregisterReceiver(notificationReceiver)
    super.onCleared()
  }

  /**
   * Does nothing when the list is null or empty. On success it marks read every item of the list
   * taken before the request, so changes made during the request are overwritten.
   */
  fun readNotifications() {
    notificationsLiveData.value?.takeIf { it.isNotEmpty() }?.let { notifications ->
      viewModelScope.task(loading = _isLoading) {
        request { readAllNotifications() }
        success {
          _notificationsLiveData.value = notifications.map { notification ->
            val notifCopy = notification.copy(notification)
            notifCopy.read = true
            notifCopy
          }
        }
      }
    }
  }

  /**
   * Sends one archive request per notification, and each success removes only its own item, so
   * failed ones stay listed.
   */
  fun archiveNotifications() {
    notificationsLiveData.value?.takeIf { it.isNotEmpty() }?.let { notifications ->
      notifications.forEachIndexed { index, notification -> archiveNotification(notification) }
    }
  }

  fun readNotification(notification: Notification) {
    // No loading flag is passed, so single-item actions leave isLoading unchanged.
    viewModelScope.task {
      request {
        readNotificationById(notification.id)
      }
      success {
        val copyNotification = notification.copy(notification).apply { read = true }
        // The entry whose id matches is swapped for the read copy, and nothing changes if the list
        // is null.
        _notificationsLiveData.value = _notificationsLiveData.value?.replace(copyNotification) { it.id == copyNotification.id }
      }
    }
  }

  fun archiveNotification(notification: Notification) {
    viewModelScope.task {
      request {
        archiveRidesharingNotifications(notification.id)
      }
      success {
        // A null list becomes empty here, so the result is never null.
        _notificationsLiveData.value = _notificationsLiveData.value.orEmpty().filter {
          it.id != notification.id
        }
      }
    }
  }
}
