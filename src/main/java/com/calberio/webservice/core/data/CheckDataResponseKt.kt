/*
 * Turns one raw DataResponse entry into the CheckDataItem subtype that its type string selects,
 * copying fields across unchanged. The JvmName fixes the class name Java callers see.
 */
@file:JvmName("CheckDataResponseKt")

package com.calberio.webservice.core.data

fun DataResponse.toCheckDataItem(): CheckDataItem {
    // valueOf throws IllegalArgumentException for a type naming no CheckDataType constant. As a
    // returned expression, this when must cover every constant.
    return when (CheckDataType.valueOf(type)) {
        CheckDataType.LINE -> {
            CheckDataItem.Line(
                id,
                type,
                lName,
                toDelete,
                operatorId
            )
        }
        CheckDataType.EXTERNALLOCATION -> {
            CheckDataItem.Place(
                id,
                type,
                name,
                lat,
                lon,
                extid,
                hasChanged,
                isDeprecated,
                newtype,
                newid,
                newextid,
                newlat,
                newlon,
                newname
            )
        }
        // Builds the same Place as the EXTERNALLOCATION branch, and keeps the original type
        // string, so an ADDRESS entry still reports ADDRESS.
        CheckDataType.ADDRESS, CheckDataType.STOPAREA -> {
            // Addresses => we handle them as STOPAREA
            CheckDataItem.Place(
                id,
                type,
                name,
                lat,
                lon,
                extid,
                hasChanged,
                isDeprecated,
                newtype,
                newid,
                newextid,
                newlat,
                newlon,
                newname
            )
        }
    }
}
