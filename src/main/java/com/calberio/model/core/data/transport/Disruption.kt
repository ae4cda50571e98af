/*
 * Holds a disruption's category and criticity.
 */
package com.calberio.model.core.data.transport

data class Disruption(
    val category: String,
    val criticity: String,
) {
    /**
     * Full repeats both fields and adds id, operator, title, issue date and messages, which
     * default to an empty list.
     */
    data class Full(
        val category: String,
        val criticity: String,
        val id: String,
        val operatorId: String,
        val title: String,
        val issueDate: String,
        val messages: List<String> = listOf(),
    )
}
