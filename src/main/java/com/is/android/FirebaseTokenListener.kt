/*
 * Logs the Firebase instance ID token at debug level once the token task succeeds; it doesn't
 * store or send it anywhere.
 */
package com.`is`.android

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import com.calberio.log.Timber

internal object FirebaseTokenListener : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(instanceIdResult: InstanceIdResult) {
        val newToken = instanceIdResult.token
        Timber.d("Firebase token : $newToken")
    }
}
