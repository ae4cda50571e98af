/*
 * Holds a community's id, name, image URL and membership rule, with the rule kinds in a nested
 * enum.
 */
package com.calberio.model.ridesharing.data.community

data class Community(
    /** Identifier */
    val id: String,
    /** Community name */
    val name: String,
    val imageUrl: String,
    val membershipRule: String
) {
    enum class Rule {
        EMAIL_AND_CODE,
        CODE,
        OPEN
    }
}
