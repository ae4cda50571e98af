/*
 * Lists the four user profile fields: phone, birthday, address and email.
 */
package com.calberio.ridesharing.data.profile

enum class UserFields { PHONE, BIRTHDAY, ADDRESS, EMAIL }
