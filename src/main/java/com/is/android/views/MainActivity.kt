/*
 * Hosts the bottom bar and one container whose fragment is replaced on each tab selection. The
 * NavigationFragment found there decides whether the bottom bar, the rocket hub action and the
 * toolbar show, and both bars refresh after each tab change and back-stack change. Rocket hub
 * events open a menu of web pages or switch to the home tab in around-me mode. On first creation
 * it opens the first tab, runs getNetwork when getIfLocalNetworkExist is false, syncs favourites,
 * starts the view model's start flow and opens a reset link; the start screens arrive later as one
 * event and are stacked over the tab.
 */
package com.`is`.android.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calberio.authentication.ui.password.AuthenticationResetPasswordFragment
import com.calberio.authentication.ui.password.ResetPasswordViewModel
import com.calberio.core.feature.rocket.RocketBottomSheetMenuItem
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.homearoundme.ui.home.HomeViewModel
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.sdk.result.EventObserver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.ISApp
import com.`is`.android.R
import com.`is`.android.domain.bottombar.BottomNavigationViewMapper
import com.`is`.android.domain.usecases.GetIfLocalNetworkExistUseCase
import com.`is`.android.domain.usecases.GetNetworkUseCase
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.views.base.BaseContentWebViewActivity
import com.`is`.android.views.rocket.rockethub.RocketView
import com.`is`.android.views.rocket.ui.RocketHubViewModel
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The app's screen: the bottom bar and the screen of its selected item, after the start flow. */
class MainActivity : AppCompatActivity() {
    private val viewModel: MainActivityViewModel by viewModel()
    private val mapper: BottomNavigationViewMapper by inject()
    private val getIfLocalNetworkExist: GetIfLocalNetworkExistUseCase by inject()
    private val getNetwork: GetNetworkUseCase by inject()
    private val rocketView: RocketView by inject()
    private val rocketHub: RocketHubViewModel by viewModel()
    private val home: HomeViewModel by viewModel()
    private lateinit var bottomBar: BottomNavigationView
    private lateinit var primaryAction: View

    /**
     * The context that LocaleHelper.setDefaultLocale returns is attached in place of base, so
     * every resource this activity reads comes through it.
     */
    override fun attachBaseContext(base: Context) = super.attachBaseContext(LocaleHelper.setDefaultLocale(base))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomBar = findViewById(R.id.bottom_navigation)
        // Inflated before open(bottomBar.menu.getItem(0)) below, which would throw on an empty
        // menu.
        bottomBar.inflateMenu(viewModel.resourcesDelegate.bottomNavigationMenu)
        // open returns false when it cannot make a fragment, and the bar then leaves that item
        // unselected.
        bottomBar.setOnItemSelectedListener(::open)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportFragmentManager.addOnBackStackChangedListener(::showToolbarForScreen)
        // the rocket hub's "+", over the tabs' screens
        rocketView.addPrimaryActionView(this, findViewById(R.id.container))
        primaryAction = findViewById(R.id.rocket_primary_action)
        rocketHub.openBottomMenuEvent.observe(this, EventObserver(::showBottomMenu))
        rocketHub.goToAroundMeEvent.observe(this, EventObserver(::goToAroundMe))
        // Registered separately from the toolbar listener above, so every back-stack change
        // refreshes both the toolbar and the bottom bar.
        supportFragmentManager.addOnBackStackChangedListener(::showBottomBarForScreen)
        // A new NavController is made for each step. With the steps [onboarding, news], news is
        // pushed first and onboarding then goes over it.
        viewModel.startFlow.observe(this, EventObserver { steps ->
            // the first step ends on top, the next ones show as each is left
            steps.asReversed().forEach { NavController(supportFragmentManager, R.id.container).navigate(it) }
        })
        // Skipped when the activity is re-created, where the fragment manager restores the
        // container and this start work has already run.
        if (savedInstanceState == null) {
            ISApp.configureFirebase()
            open(bottomBar.menu.getItem(0))
            if (!getIfLocalNetworkExist()) lifecycleScope.launch { getNetwork() }
            lifecycleScope.launch { FavoriteRepository.getInstance().syncFavoritesOfConnectedUser() } // started with a user
            viewModel.runStartFlow()
            openResetLink(intent.data)
        }
    }

    /** A password reset link (the reset e-mail's): the new-password screen, given the link's e-mail and token. */
    private fun openResetLink(link: Uri?) {
        val token = link?.getQueryParameter("token") ?: return
        // The token is required; a missing email still passes, as null.
        NavController(supportFragmentManager, R.id.container).navigate(AuthenticationResetPasswordFragment::class.java,
            bundleOf(ResetPasswordViewModel.EMAIL_ARGS to link.getQueryParameter("email"), ResetPasswordViewModel.TOKEN_ARGS to token))
    }

    private fun open(item: MenuItem): Boolean {
        // Null when the mapper has no class for the item or its instance is not a Fragment;
        // returning false then rejects the selection.
        val fragment = mapper.getFragmentFromMenuItem(item, this)?.newInstance() as? Fragment ?: return false
        // Clears the whole back stack at once so each tab starts fresh. commitNow then makes the
        // new fragment findable through screen before the bars are refreshed.
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        showBottomBarForScreen()
        showToolbarForScreen()
        return true
    }

    private val screen get() = supportFragmentManager.findFragmentById(R.id.container) as? NavigationFragment

    private fun showBottomBarForScreen() {
        // Only an explicit false hides the bars; with no NavigationFragment in the container both
        // stay visible.
        bottomBar.visibility = if (screen?.showBottomNavigation == false) View.GONE else View.VISIBLE
        primaryAction.visibility = bottomBar.visibility
    }

    /** The toolbar that the screen asks for: none, or its title, navigation button and content view. */
    private fun showToolbarForScreen() {
        // Options are null when there is no screen, no toolbar options or hide is set. The toolbar
        // is then hidden, and its title, icon and click listener are cleared.
        val options = screen?.hasToolbar()?.takeUnless { it.hide }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = if (options == null) View.GONE else View.VISIBLE
        toolbar.title = options?.title
        toolbar.navigationIcon = options?.navigationIcon?.let { ContextCompat.getDrawable(this, it) }
        toolbar.setNavigationOnClickListener(options?.navigationClickListener)
        // Emptied every time so that one screen's content view never stays under the next.
        findViewById<FrameLayout>(R.id.toolbar_content).apply { removeAllViews() }.also { content -> options?.contentView?.let(content::addView) }
    }

    override fun onBackPressed() {
        // A null or true result lets the activity handle back; a screen that returns false keeps
        // it.
        if (screen?.onBackPressed() != false) super.onBackPressed()
    }

    /** A rocket hub row's around me: the home, in around me on the row's category. */
    private fun goToAroundMe(category: Category) {
        // Setting the selected id fires the listener, which opens the home tab. The
        // activity-scoped HomeViewModel then gets the category and the mode.
        bottomBar.selectedItemId = R.id.navigation_home
        home.categoryChanged(category)
        home.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME)
    }

    /** The menu of a rocket hub row: each entry opens its page. */
    private fun showBottomMenu(items: List<RocketBottomSheetMenuItem>) = BottomSheetMenu.show(this, items.map { item ->
        BottomSheetMenuItem(null, item.title) {
            // The row's URL goes in as the INTENT_HTML extra of the web view activity.
            startActivity(Intent(this, BaseContentWebViewActivity::class.java).putExtra(BaseContentWebViewActivity.INTENT_HTML, item.url))
        }
    })
}
