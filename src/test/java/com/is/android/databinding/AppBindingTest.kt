/*
 * Inflates the two bike-station row bindings under the app theme and checks what their layouts
 * render from each kind of BikeStationItem. It also checks that binding a tagless view is refused.
 * Each binding is inflated detached, with no parent, and its data is set before
 * executePendingBindings, so the assertions read values that have already been applied.
 */
package com.`is`.android.databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.R
import com.`is`.android.data.serveractionsviews.bikestationdetail.BikeStationItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBindingTest {
    /**
     * The layouts are inflated through a context themed with AppTheme, so theme attributes in them
     * resolve.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @After
    fun tearDown() {
        // Koin's context is global and cannot be started twice, so it is stopped after each test.
        stopKoin()
    }

    @Test
    fun `a bike-station detail's rows show an available bike with its battery and an unavailable one with why`() {
        val available = BikeStationAvailableItemBinding.inflate(inflater, null, false)
        val unavailable = BikeStationUnavailableItemBinding.inflate(inflater, null, false)

        // This bike is available, with description Electric and a battery of 15. The test expects
        // it to read "Station 12" and "15%", and expects 15 to be drawn in real_time_red on both
        // the text and the icon tint.
        available.data = BikeStationItem.Available("12", "Electric", 15)
        // An unavailable bike with a null description and a string resource as its reason. Its
        // description view is expected to be GONE.
        unavailable.data = BikeStationItem.Unavailable("7", null, R.string.elevator_state_not_available)
        // Data binding applies values on a later frame unless pending bindings are run now.
        available.executePendingBindings()
        unavailable.executePendingBindings()

        assertEquals(listOf("Station 12", "Electric", "15%"), available.run { listOf(title, description, batteryValue).map { it.text.toString() } })
        val red = context.getColor(R.color.real_time_red)
        assertEquals(red, available.batteryValue.currentTextColor)
        assertEquals(ColorStateList.valueOf(red), available.batteryIcon.imageTintList)
        // The generated Impl class is the one that inflate hands back.
        assertEquals(BikeStationUnavailableItemBindingImpl::class.java, unavailable.javaClass)
        assertEquals("Station 7", unavailable.title.text.toString())
        assertEquals(context.getString(R.string.elevator_state_not_available), unavailable.error.text.toString())
        assertEquals(View.GONE, unavailable.description.visibility)
    }

    @Test
    fun `a mapper refuses a layout whose root has no tag`() {
        // The generated bind reads the root's tag to pick a layout. A bare FrameLayout has no tag,
        // so bind throws.
        val error = assertThrows(RuntimeException::class.java) { BikeStationAvailableItemBinding.bind(FrameLayout(context)) }

        assertEquals("view must have a tag", error.message)
    }
}
