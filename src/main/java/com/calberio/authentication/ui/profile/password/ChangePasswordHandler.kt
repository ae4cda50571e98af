/*
 * Carries the cancel click action that the fragment binds into its layout.
 */
package com.calberio.authentication.ui.profile.password

import android.view.View

class ChangePasswordHandler(val cancel: View.OnClickListener)
