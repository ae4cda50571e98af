/*
 * Tests the home screen's notifications tab for a user whose two vehicle additions each produced a
 * server notification. setUp logs the user in and adds two vehicles during home start-up, opens
 * the tab and waits for two rows. rows reads the data binding of each shown row, and onServer
 * fetches the notifications again through the repository. The tests then check bold for unread
 * rows, the toolbar's read-all on screen and on the server, and archiving both rows at once.
 */
package com.calberio.ridesharing.ui.notifications

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.ridesharing.R
import com.calberio.ridesharing.databinding.NotificationListItemLayoutBinding
import com.calberio.ridesharing.domain.profile.vehicle.AddVehicleUseCase
import com.calberio.sdk.result.Result
import com.calberio.testing.loginNewUser
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real typefaces: bold reads back
class NotificationsFragmentTest : KoinComponent {
    /**
     * Assigned in setUp once the fragment is in the container.
     */
    private lateinit var tab: NotificationsFragment
    /**
     * Recomputed on each read from the rows currently attached to the recycler. The !! assumes
     * each child was bound through data binding.
     */
    private val rows get() = (0 until tab.binding.notificationsRecycler.childCount)
        .map { DataBindingUtil.getBinding<NotificationListItemLayoutBinding>(tab.binding.notificationsRecycler.getChildAt(it))!! }

    /** A logged-in user with two ride-sharing events (each vehicle added is one the server tells the user of), on the bottom bar's notifications. */
    @Before
    fun setUp() {
        val activity = startHome {
            loginNewUser(get())
            // Each add must succeed, so that the tab has exactly two notifications to show.
            for (brand in listOf("Renault", "Peugeot")) assertEquals(Result.Success(Unit), runBlocking { AddVehicleUseCase(get())(Vehicle(0, 4, "Clio", "red", brand, null)) })
        }.get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_notification
        // The bottom bar swaps the fragment asynchronously, so the cast waits for it.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is NotificationsFragment }
        tab = activity.supportFragmentManager.findFragmentById(R.id.container) as NotificationsFragment
        waitFor { rows.size == 2 }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Reads the server's current list through the repository, so it does not depend on the screen.
     */
    private fun onServer() = runBlocking { (get<RidesharingNotificationRepository>().getNotifications(true) as Result.Success).data }

    @Test
    fun `the tab lists the user's notifications, unread ones in bold`() {
        assertEquals(listOf("Vehicle Renault added to your profile", "Vehicle Peugeot added to your profile"), rows.map { it.textView.text.toString() })
        // Both rows start unread, so both are bold.
        assertTrue(rows.all { it.textView.typeface.isBold })
        assertEquals(View.GONE, tab.binding.emptyNotificationsTextView.visibility)
    }

    @Test
    fun `the toolbar's read all marks them read, on the screen and on the server`() {
        val toolbar = tab.requireActivity().findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Notifications", toolbar.title)
        toolbar.menu.performIdentifierAction(R.id.read_all, 0)
        // Waits until every row has redrawn as read, then checks that the server agrees.
        waitFor { rows.none { it.textView.typeface.isBold } }

        assertTrue(onServer().all { it.read })
    }

    @Test
    fun `archiving two at once removes both`() {
        rows.forEach { it.trash.performClick() } // both requests go out before either answers
        // Both the view model's list and the recycler must be empty, since one can lag behind the
        // other.
        waitFor { tab.viewModel.notificationsLiveData.value!!.isEmpty() && tab.binding.notificationsRecycler.childCount == 0 }

        assertEquals(View.VISIBLE, tab.binding.emptyNotificationsTextView.visibility)
        assertEquals(emptyList<Any>(), onServer())
    }
}
