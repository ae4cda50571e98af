/*
 * Reply holding an image URL, null when the server omits it.
 */
package com.calberio.authentication.webservice.data.response

data class UpdateImageResponse(val imageUrl: String? = null)
