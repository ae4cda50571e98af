package com.`is`.android.views.base

import androidx.appcompat.app.AppCompatActivity

/** The app's activities. */
open class BaseActivity : AppCompatActivity()
