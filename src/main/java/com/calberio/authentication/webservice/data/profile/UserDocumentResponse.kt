/*
 * Reply of the document check; each field is null when absent.
 */
package com.calberio.authentication.webservice.data.profile

data class UserDocumentResponse(
    val statusKyc: String? = null,
    val needUpload: Boolean? = null,
    val uploadInfo: String? = null,
)
