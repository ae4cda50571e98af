package com.`is`.android.sharedextensions

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [html] as styled text. */
fun TextView.displayHtmlText(html: String?) {
    text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
