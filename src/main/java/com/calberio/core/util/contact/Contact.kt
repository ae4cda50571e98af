package com.calberio.core.util.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.calberio.log.Timber

/** Opens a new e-mail to [email] (with [subject] when given); [requestCode] -1 asks no result. */
fun startCreateEmail(fragment: Fragment, requestCode: Int, email: String, subject: String?) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).apply { subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) } }
    try {
        fragment.startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        Timber.w(e)
    }
}
