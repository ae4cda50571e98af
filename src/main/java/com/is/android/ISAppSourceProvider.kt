package com.`is`.android

/** What the app tells its servers about itself. */
interface ISAppSourceProvider {
    fun provideUserAgent(): String
    fun provideNetworkId(): Int
}
