package com.calberio.ridesharing.ui.notifications

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.ridesharing.databinding.NotificationListItemLayoutBinding
import com.calberio.ridesharing.domain.profile.vehicle.AddVehicleUseCase
import com.calberio.sdk.result.Result
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import java.time.Duration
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real typefaces: bold reads back
class NotificationsFragmentTest : KoinComponent {
    private lateinit var tab: NotificationsFragment
    private val rows get() = (0 until tab.binding.notificationsRecycler.childCount)
        .map { DataBindingUtil.getBinding<NotificationListItemLayoutBinding>(tab.binding.notificationsRecycler.getChildAt(it))!! }

    @Before
    fun setUp() = runBlocking {
        useStubs()
        // the ride-sharing feature is on in this build; the vehicles come from the authentication feature's repositories
        val tokens = Stubs.register()
        get<TokenRepository>().setUserToken(UserToken(tokens.getString("access_token"), tokens.getString("refresh_token"), 60, "user", "Bearer"))
        // each vehicle added is a ride-sharing event the server tells the user of
        for (brand in listOf("Renault", "Peugeot")) assertEquals(Result.Success(Unit), AddVehicleUseCase(get())(Vehicle(0, 4, "Clio", "red", brand, null)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        tab = NotificationsFragment()
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, tab).commitNow()
        until { rows.size == 2 }
    }

    @After
    fun tearDown() = stopKoin()

    private fun until(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun onServer() = runBlocking { (get<RidesharingNotificationRepository>().getNotifications(true) as Result.Success).data }

    @Test
    fun `the tab lists the user's notifications, unread ones in bold`() {
        assertEquals(listOf("Vehicle Renault added to your profile", "Vehicle Peugeot added to your profile"), rows.map { it.textView.text.toString() })
        assertTrue(rows.all { it.textView.typeface.isBold })
        assertEquals(View.GONE, tab.binding.emptyNotificationsTextView.visibility)
    }

    @Test
    fun `reading them all marks them read, on the screen and on the server`() {
        tab.viewModel.readNotifications()
        until { rows.none { it.textView.typeface.isBold } }

        assertTrue(onServer().all { it.read })
    }

    @Test
    fun `archiving two at once removes both`() {
        rows.forEach { it.trash.performClick() } // both requests go out before either answers
        until { tab.viewModel.notificationsLiveData.value!!.isEmpty() && tab.binding.notificationsRecycler.childCount == 0 }

        assertEquals(View.VISIBLE, tab.binding.emptyNotificationsTextView.visibility)
        assertEquals(emptyList<Any>(), onServer())
    }

    private companion object {
        const val CONTAINER = 0x7f7f0001
    }
}
