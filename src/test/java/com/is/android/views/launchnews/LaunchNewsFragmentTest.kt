/*
 * Drives the launch-news screen through the whole activity. Each test puts one news item into the
 * stubbed launch-news response, starts MainActivity and waits until the container shows a
 * LaunchNewsFragment with a title. It then checks what the news shows, how it closes itself and
 * what a tap starts. News ids are built from System.nanoTime, so no news counts as already shown
 * from an earlier test.
 */
package com.`is`.android.views.launchnews

import android.os.Looper
import android.widget.TextView
import com.calberio.testing.Stubs
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import com.`is`.android.views.base.BaseContentWebViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchNewsFragmentTest {
    @After
    fun tearDown() {
        // Puts back an empty launchNews list, so later tests start with no news to show.
        Stubs.call("stub/launchnews", """{"launchNews":[]}""")
        stopKoin()
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both checks are needed because the fragment may already be in the container before its
        // title text is set.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container) is LaunchNewsFragment && activity.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        // Polls up to 100 times, idling the main looper and sleeping 50 ms while nothing is shown,
        // so about five seconds at most. It returns the activity even when the news never
        // appeared, and the asserts that follow catch that case.
        repeat(100) { if (!shown()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        return activity
    }

    @Test
    fun `a news of the server is shown once at the start, and closes itself after a minute`() {
        useStubs()
        initWorkManager()
        val id = "news-${System.nanoTime()}"
        Stubs.call("stub/launchnews", """{"launchNews":[{"id":"$id","title":"New tram line","text":"From Monday","moreInfoLink":{"text":"More","url":"https://example.com/t3"}}]}""")

        val activity = start()
        assertEquals("New tram line", activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("More", activity.findViewById<TextView>(R.id.several).text.toString())

        // Moving the main looper's clock forward 60 seconds fires the news's self-close timer
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.container) is LaunchNewsFragment)

        // A second start with the same stubbed id must not show the news again, so having shown it
        // once is remembered beyond the first activity.
        assertFalse(start().supportFragmentManager.findFragmentById(R.id.container) is LaunchNewsFragment) // already shown
    }

    @Test
    fun `a tap on a news with a link opens its page in the app and leaves the news, on one without only leaves it`() {
        useStubs()
        initWorkManager()
        // tapNews stubs one news with a fresh id plus the extra JSON fields it is given. It then
        // starts the activity, taps the fragment's root view and checks the fragment has left the
        // container. It returns the activity so its started activities can be read.
        val tapNews = { news: String ->
            Stubs.call("stub/launchnews", """{"launchNews":[{"id":"news-${System.nanoTime()}","title":"Works"$news}]}""")
            start().apply {
                supportFragmentManager.findFragmentById(R.id.container)!!.requireView().performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(supportFragmentManager.findFragmentById(R.id.container) is LaunchNewsFragment)
            }
        }
        // With a moreInfoLink url, the tap starts the in-app web page activity and passes that url
        // in INTENT_HTML.
        val intent = shadowOf(tapNews(""","moreInfoLink":{"url":"https://example.com/works"}""")).nextStartedActivity
        assertEquals(BaseContentWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.com/works", intent.getStringExtra(BaseContentWebViewActivity.INTENT_HTML))
        // An empty extra string leaves the news without a link, so the tap only closes the news
        // and starts nothing.
        assertNull(shadowOf(tapNews("")).nextStartedActivity)
    }
}
