package com.`is`.android.sharedextensions

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.core.text.HtmlCompat
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** The HTML as styled text, its images fetched by [imageGetter], with the plain links that [mask] names made clickable too. */
fun String?.linkifyHtml(mask: Int, imageGetter: Html.ImageGetter?): Spanned {
    val html = HtmlCompat.fromHtml(orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
    val text = SpannableString(html)
    // Linkify drops the spans it did not make, so the HTML links are put back after it.
    val links = html.getSpans(0, html.length, URLSpan::class.java)
    Linkify.addLinks(text, mask)
    links.forEach { text.setSpan(it, html.getSpanStart(it), html.getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return text
}

/** Whether this text has a character; a null text has none. */
@OptIn(ExperimentalContracts::class)
fun String?.isNotEmpty(): Boolean {
    contract { returns(true) implies (this@isNotEmpty != null) }
    return !isNullOrEmpty()
}

/** The colour this text names (#RRGGBB or #AARRGGBB, with or without its '#', or a colour name); [default] when it names none. */
fun String?.parseColor(default: Int): Int =
    runCatching { android.graphics.Color.parseColor(this!!) }.recoverCatching { android.graphics.Color.parseColor("#$this") }.getOrDefault(default)
