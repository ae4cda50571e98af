/*
 * Fragment for the VALIDATE registration step that runs registration as a web page inside a
 * WebView. It loads the configured registration URL and keeps every link inside the WebView. It
 * calls `viewModel.next()` when a loaded URL ends with the completion suffix. A progress bar
 * appears when each page starts loading, tracks the load progress and hides at 100.
 */
package com.calberio.authentication.ui.register.validate

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationCreateWebFragmentBinding
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.ncapdevi.fragnav.ToolbarOptions

class WebFragment :
    RegisterBaseFragment<AuthenticationCreateWebFragmentBinding>(R.layout.authentication_create_web_fragment) {

    override val step = RegistrationStep.VALIDATE

    override fun hasToolbar(): ToolbarOptions {
        return ToolbarOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configure(binding.webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configure(webView: WebView) {
        // If reading the string or loading the page throws, a generic toast is shown and the
        // WebView setup below still runs.
        try {
            val url: String = getString(R.string.registration_url)
            webView.loadUrl(url);
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
        }
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Every URL is loaded in this WebView and `true` is returned, so no link opens in
            // another app. For example, a URL ending in the completion suffix is loaded and also
            // advances the registration flow.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                if (url.endsWith(getString(R.string.registration_completed_end_url))) viewModel.next()
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // WebView callbacks can arrive after the fragment's view is gone, so the binding
                // is touched only while `view` is non-null.
                if (this@WebFragment.view != null) {
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                if (this@WebFragment.view != null) {
                    binding.progressBar.progress = progress
                    // Reaching 100 hides the bar; the next `onPageStarted` makes it visible again.
                    if (progress == 100) {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
