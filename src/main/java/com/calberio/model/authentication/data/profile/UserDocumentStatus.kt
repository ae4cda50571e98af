package com.calberio.model.authentication.data.profile

/** Where the user's identity document (KYC) stands. */
data class UserDocumentStatus(
    val statusKyc: StatusKyc,
    val needUpload: Boolean?,
    val uploadInfo: String?,
)

enum class StatusKyc { ANY, IN_VALIDATION, VALIDATED, REFUSED }
