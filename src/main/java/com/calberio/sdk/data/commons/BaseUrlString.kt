/*
 * Wraps a base URL string in one of seven tagged subtypes, so callers pass a typed endpoint whose
 * raw string is read through url.
 */
package com.calberio.sdk.data.commons

sealed class BaseUrlString {
    abstract val url: String

    data class V1(override val url: String) : BaseUrlString()
    data class V2(override val url: String) : BaseUrlString()
    data class V3(override val url: String) : BaseUrlString()

    data class User(override val url: String) : BaseUrlString()
    data class Oauth(override val url: String) : BaseUrlString()
    data class Maas(override val url: String) : BaseUrlString()
    data class MTicket(override val url: String) : BaseUrlString()

}
