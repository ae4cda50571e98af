/*
 * Shows the URL from its intent in one of two ways. It either hands the URL to another app through
 * ACTION_VIEW and closes at once, or shows it in a WebView that fills the screen. Everything
 * happens in onCreate.
 */
package com.`is`.android.views.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calberio.log.Timber

/** A web page inside the app ([INTENT_HTML], under the title [INTENT_TITLE]), or in the browser when [OPEN_EXTERNAL]. */
class BaseContentWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(INTENT_HTML).orEmpty()
        if (intent.getBooleanExtra(OPEN_EXTERNAL, false)) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // If no app can open the URL, the failure is only logged and the activity still
                // closes.
                Timber.w(e)
            }
            finish()
            return
        }
        // Without a title extra, the activity keeps its own title.
        title = intent.getStringExtra(INTENT_TITLE) ?: title
        setContentView(WebView(this).apply {
            // With a plain WebViewClient set, tapped links load inside this WebView instead of
            // leaving for another app.
            webViewClient = WebViewClient()
            loadUrl(url)
        })
    }

    companion object {
        const val INTENT_HTML = "INTENT_HTML"
        const val INTENT_TITLE = "INTENT_TITLE"
        const val OPEN_EXTERNAL = "OPEN_EXTERNAL"
    }
}
