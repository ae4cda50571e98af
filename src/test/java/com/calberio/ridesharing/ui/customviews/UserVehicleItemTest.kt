/*
 * Checks that a vehicle row draws its colour swatch from the vehicle's colour string, falling back
 * to black when that string is null or cannot be parsed, and shows its seat count.
 */
package com.calberio.ridesharing.ui.customviews

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.ridesharing.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserVehicleItemTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Reads the swatch's fill colour. The background must be a GradientDrawable with a colour set,
     * or this throws.
     */
    private fun UserVehicleItem.color() = (findViewById<ImageView>(R.id.iv_vehicle_color).background as GradientDrawable).color!!.defaultColor

    @Test
    fun `a vehicle row shows its colour, black when the colour is missing or unreadable`() {
        val item = UserVehicleItem(ApplicationProvider.getApplicationContext())

        // The second argument, 3, is what the available-places text shows.
        item.vehicle = Vehicle(1, 3, "Cito", "#D32F2F", "Renova", null)
        assertEquals(Color.parseColor("#D32F2F"), item.color())
        assertEquals("3", item.findViewById<TextView>(R.id.text_available_places).text.toString())

        // A null colour and a word that is not a colour code must both fall back to black.
        for (color in listOf(null, "rouge vif")) {
            item.vehicle = Vehicle(1, 3, "Cito", color, "Renova", null)
            assertEquals(Color.BLACK, item.color())
        }
    }
}
