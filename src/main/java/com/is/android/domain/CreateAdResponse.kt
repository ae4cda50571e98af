package com.`is`.android.domain

/** errorcode "0" on success. */
class CreateAdResponse(val errorcode: String, val errormessagefr: String?, val ridesharingadid: String?)
