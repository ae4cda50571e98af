/*
 * Shows a payment page in a WebView built in code, loading the URL passed to newInstance.
 */
package com.calberio.authentication.ui.profile.display

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

/** The payment page of a wallet top-up. */
class TransferFundWebViewFragment : NavigationFragment() {

    override fun hasToolbar() = ToolbarOptions()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            // With a WebViewClient set, links the page follows load inside this WebView instead of
            // going to another app.
            webViewClient = WebViewClient()
            // A null or missing URL leaves the WebView blank.
            arguments?.getString(REDIRECT_URL)?.let { loadUrl(it) }
        }

    companion object {
        private const val REDIRECT_URL = "redirectUrl"

        /**
         * Stores the URL under REDIRECT_URL, even when it is null; onCreateView reads it back.
         */
        @JvmStatic
        fun newInstance(redirectUrl: String?) = TransferFundWebViewFragment().apply { arguments = bundleOf(REDIRECT_URL to redirectUrl) }
    }
}
