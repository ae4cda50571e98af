/*
 * A sub-network of the transport network, by id with an optional name.
 */
package com.calberio.model.core.data.transport

data class SubNetwork(val id: String, val name: String?)
