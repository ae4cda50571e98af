/*
 * Reads a network's disruptions and converts each one into a Disruption.Full.
 */
package com.calberio.webservice.core.data

import com.calberio.model.core.data.transport.Disruption

/** The disruption boards of a network; only the disruptions themselves are read. */
data class DisruptionsResponse(val disruptions: List<DisruptionResponse>?) {
    data class DisruptionResponse(
        val id: String,
        val level: String?,
        val category: String,
        val criticity: String,
        val operatorId: String?,
        val title: String?,
        val issueDate: String?,
        val messages: List<String>?
    )
}

/**
 * A missing operator, title or date becomes an empty string, and missing messages become an empty
 * list. Category and criticity are passed before id.
 */
fun DisruptionsResponse.DisruptionResponse.toDisruption() =
    Disruption.Full(category, criticity, id, operatorId ?: "", title ?: "", issueDate ?: "", messages.orEmpty())
