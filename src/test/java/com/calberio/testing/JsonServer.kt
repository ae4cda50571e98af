package com.calberio.testing

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** A local server answering each request path with (status, JSON); it records "METHOD path". */
class JsonServer(private val answer: (path: String) -> Pair<Int, String>) : AutoCloseable {
    val requests = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val (status, body) = answer(exchange.requestURI.path)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)
}

/** Network 1 with the operator OP1. */
class TestNetworkManager : AppNetworkManager {
    override var network = AppNetwork(
        1, "Test", null, LatLngBounds(LatLng(45.0, 4.0), LatLng(46.0, 5.0)),
        operators = listOf(AppNetwork.Operator("OP1", "Operator One", null, null))
    )
}
