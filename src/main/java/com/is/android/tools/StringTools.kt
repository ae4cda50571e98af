package com.`is`.android.tools

object StringTools {
    @JvmStatic fun isEmpty(text: String?) = text.isNullOrEmpty()
}
