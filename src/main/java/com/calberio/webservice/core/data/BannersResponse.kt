/*
 * Reads the banner list. toBanner copies each entry's four fields into a Banner in the same order;
 * id is required and the rest may be null.
 */
package com.calberio.webservice.core.data

import com.calberio.model.core.data.transport.Banner

data class BannersResponse(val banners: List<BannerResponse>? = null) {
    data class BannerResponse(val id: String, val title: String?, val description: String?, val picto: String?)
}

fun BannersResponse.BannerResponse.toBanner() = Banner(id, title, description, picto)
