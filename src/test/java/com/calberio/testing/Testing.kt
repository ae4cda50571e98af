package com.calberio.testing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.homearoundme.ui.home.HomeFragment
import com.calberio.core.feature.home.HomeItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.views.settings.general.SettingsViewModel

/** A local server for one test: [answer] gives the status and JSON body of each request, which it keeps. */
class JsonServer(private val answer: (Request) -> Pair<Int, String>) : AutoCloseable {
    class Request(val method: String, val uri: URI, val headers: Headers, val body: String) {
        val path: String get() = uri.path
        override fun toString() = "$method $path"
    }

    val requests: MutableList<Request> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { x ->
            val request = Request(x.requestMethod, x.requestURI, x.requestHeaders, x.requestBody.readBytes().decodeToString())
            requests += request
            val (status, json) = answer(request)
            val bytes = json.toByteArray()
            x.responseHeaders.add("Content-Type", "application/json")
            x.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            x.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)
}

/** The stubs/ server of this checkout, started once per test JVM on a free port (its output: target/stubs-test.log). */
object Stubs {
    val url: String by lazy { System.getProperty("stubs.url") ?: start().also { System.setProperty("stubs.url", it) } }

    /** Starts a stubs/ server on a free port (its output: target/[log]); answers its URL. */
    fun start(log: String = "stubs-test.log"): String {
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/StubServer.java", "$port")
            .directory(File("..").canonicalFile) // surefire runs in app/
            .redirectErrorStream(true).redirectOutput(File("target/$log")).start()
        Runtime.getRuntime().addShutdownHook(Thread(process::destroy))
        repeat(600) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return "http://127.0.0.1:$port/"
            check(process.isAlive) { "the stubs/ server stopped, see target/stubs-test.log" }
            Thread.sleep(100)
        }
        error("the stubs/ server did not start")
    }

    /** A call made by the test itself (setup or a look at the stub's state), [json] posted when given. */
    fun call(path: String, json: String? = null): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(url + path).apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()
    ).execute().use { JSONObject(it.body!!.string()) }

    /** Registers a new user; answers its OAuth tokens (access_token, refresh_token) and its email. */
    fun register(): JSONObject = "u${System.nanoTime()}@test.invalid".let { email ->
        call("user/users", """{"email":"$email","firstname":"Jane","lastname":"Doe","password":"pw"}""").put("email", email)
    }
}

/** Points the app's servers at the stubs/ server (the server address that its settings keep), V3 at [v3] when given. */
fun useStubs(v3: String? = null) {
    PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().putString(SettingsViewModel.PREF_SERVER_IP, Stubs.url).commit()
    v3?.let { url -> loadKoinModules(module(override = true) { single { BaseUrlString.V3(url) } }) }
}

/** WorkManager as its library's manifest would start it (Robolectric starts no provider), work run in the calling thread. */
fun initWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManager.initialize(ApplicationProvider.getApplicationContext(), Configuration.Builder().setExecutor(SynchronousExecutor()).build())
}

/** Runs the main looper until [condition] holds (about ten seconds at most). */
fun waitFor(condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(100)
    }
    error("timed out")
}

/** Registers a new user ([email] when given) and logs it in through the user repository; answers its email once its ride-sharing user is loaded. */
fun loginNewUser(repository: UserRepository, email: String = "u${System.nanoTime()}@test.invalid"): String = email.also {
    // on an IO thread, while waitFor runs the main looper
    var results: List<Result<Unit>>? = null
    CoroutineScope(Dispatchers.IO).launch { results = listOf(repository.registerUser(email, "+33600000001", "Jane", "Doe", "pw"), repository.login(email, "pw", "local")) }
    waitFor { results != null }
    assertEquals(List(2) { Result.Success(Unit) }, results)
    waitFor { repository.legacyUser != null }
}

/** The texts of this view and of the views it holds, in order. */
fun android.view.View.texts(): List<String> = if (this is android.widget.TextView) listOf(text.toString())
else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

/** The launcher activity started on the stubs/ server, after [before] (the user's own data): the home. */
fun startHome(before: () -> Unit = {}): ActivityController<MainActivity> {
    useStubs()
    initWorkManager()
    before()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/** The home's card list (its bottom sheet). */
val MainActivity.homeCards: RecyclerView
    get() = (supportFragmentManager.findFragmentById(R.id.container) as HomeFragment).requireView().findViewById(R.id.home_bottom_sheet)

/** The cards that the home's card list holds. */
@Suppress("UNCHECKED_CAST")
val RecyclerView.homeItems get() = (adapter as AsyncListDifferDelegationAdapter<HomeItem>).items

/** The screen that the main activity shows. */
val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.container)

/** A tap on the bottom bar's item [id]. */
fun MainActivity.openTab(id: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
    shadowOf(Looper.getMainLooper()).idle()
}

/** The menu tab opened; its rows, each scrolled to in turn. */
fun MainActivity.menuRows(): Sequence<View> {
    openTab(R.id.navigation_menu)
    val menu = screen!!.requireView() as RecyclerView
    waitFor { menu.childCount > 0 }
    return (0 until menu.adapter!!.itemCount).asSequence().map {
        menu.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        menu.findViewHolderForAdapterPosition(it)!!.itemView
    }
}

/** A tap on the row of the bottom sheet menu that shows [text]. */
fun tapSheetMenu(text: String) {
    val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
    (ArrayList<View>().also { sheet.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().parent as View).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
