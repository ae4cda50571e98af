package com.`is`.android.views.settings.general

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.calberio.core.util.configuration.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the language chosen is stored for the app's locale`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        val list = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as ListView
        val row = list.adapter.getView(0, null, list)
        assertEquals("Device language", row.findViewById<TextView>(android.R.id.text2).text.toString())

        list.performItemClick(row, 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2) // fr
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString(LocaleHelper.PREF_LOCALE, null))
    }
}
