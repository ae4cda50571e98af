/*
 * Maps a `UserDocumentResponse` to a `UserDocumentStatus`. A null `statusKyc` throws a
 * NullPointerException, and a value that is not an exact `StatusKyc` constant name throws an
 * IllegalArgumentException.
 */
@file:JvmName("UserDocumentResponseKt")

package com.calberio.authentication.webservice.data.profile

import com.calberio.model.authentication.data.profile.StatusKyc
import com.calberio.model.authentication.data.profile.UserDocumentStatus

fun UserDocumentResponse.toUserDocumentStatusModel() = UserDocumentStatus(
    statusKyc = StatusKyc.valueOf(statusKyc!!),
    needUpload = needUpload,
    uploadInfo = uploadInfo,
)
