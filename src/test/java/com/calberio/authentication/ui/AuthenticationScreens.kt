package com.calberio.authentication.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.calberio.authentication.ui.main.AuthenticationMainFragment
import com.calberio.authentication.ui.profile.display.UserProfileTabFragment
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import com.`is`.android.views.menu.MenuFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's launcher activity (started by [intent] when given) against the stubs/ server, driven as a user would: taps and typing. */
class AppScreen(intent: Intent? = null) {
    val activity: MainActivity

    init {
        useStubs()
        initWorkManager()
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** Runs the main looper until [done] holds (requests to the server meanwhile), [timeout] ms at most. */
    fun idleUntil(timeout: Long = 10_000, done: () -> Boolean = { false }): AppScreen {
        val end = System.currentTimeMillis() + timeout
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return this
    }

    fun openMenu() = apply {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_menu
        idleUntil { texts().isNotEmpty() }
    }

    private fun views(root: View = screen!!.requireView()): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The visible texts of the screen. */
    fun texts() = views().filter { it is TextView && it !is EditText && it.isShown }.map { (it as TextView).text.toString() }

    /** Taps the view showing [text] (or the row that holds it), a clickable one first. */
    fun tap(text: String) = apply {
        val shown = views().filter { it is TextView && it.text.toString() == text && it.isShown }
        click(shown.firstOrNull { it.isClickable } ?: shown.first())
    }

    /** Taps the view [id] of the screen, or the first of its holders that takes taps. */
    fun tapId(id: Int) = apply { click(screen!!.requireView().findViewById(id)) }

    private fun click(target: View) {
        var view = target
        while (!view.hasOnClickListeners() && !view.isClickable && view.parent !is AdapterView<*>) view = view.parent as View
        // a list's row takes the tap as its list's item click
        val list = view.parent as? AdapterView<*>
        if (list != null && !view.isClickable) list.performItemClick(view, list.getPositionForView(view), 0) else view.performClick()
        idleUntil(300)
    }

    /** Logs in through the menu's login row and the welcome screen; back on the menu, which shows the user's [name]. */
    fun logIn(email: String, password: String = "pw", name: String = "Jane Doe") = apply {
        openMenu().tap("Log in").waitFor<AuthenticationMainFragment>()
        tap("Log in").type("E-mail", email).type("Password", password).tap("Log in").waitFor<MenuFragment>()
        idleUntil { name in texts() }
    }

    /** Logs out from the profile that the menu's row [name] opens: its toolbar menu, then the confirmation. */
    fun logOut(name: String) = apply {
        openMenu().tap(name).waitFor<UserProfileTabFragment>()
        confirm(R.id.logout)
    }

    /** The profile's toolbar entry [menuItem] (log out, delete account) and its confirmation; back on the menu, logged out. */
    fun confirm(menuItem: Int) = apply {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(menuItem, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen is MenuFragment && "Log in" in texts() }
    }

    /** Creates the wallet of the user of the menu's row [name]: its profile's WALLET tab, then Create wallet; the empty wallet shown. */
    fun createWallet(name: String = "Jane Doe") = apply {
        tap(name).waitFor<UserProfileTabFragment>()
        idleUntil { "WALLET" in texts() }.tap("WALLET")
        idleUntil { "Create wallet" in texts() }.tap("Create wallet").idleUntil { "€0.00" in texts() }
    }

    fun field(hint: String) = views().filterIsInstance<TextInputLayout>().first { it.hint.toString() == hint && it.isShown }.editText!!

    /** Types [text] into the field whose hint is [hint]. */
    fun type(hint: String, text: String) = apply { field(hint).setText(text) }

    fun tapField(hint: String) = apply {
        field(hint).performClick()
        idleUntil(300)
    }

    /** Ticks every box of the screen. */
    fun tapChecks() = apply {
        views().filterIsInstance<CheckBox>().filter { it.isShown }.forEach { it.performClick() }
        idleUntil(300)
    }

    inline fun <reified T : Fragment> waitFor(): T {
        idleUntil { screen is T }
        return screen as T
    }
}
