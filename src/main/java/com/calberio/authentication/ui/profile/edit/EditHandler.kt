/*
 * Groups the three click listeners that the edit profile layout binds to.
 */
package com.calberio.authentication.ui.profile.edit

import android.view.View

class EditHandler(
    val changePhoto: View.OnClickListener,
    val changePassword: View.OnClickListener,
    val changePhone: View.OnClickListener
)
