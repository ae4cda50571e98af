package com.calberio.repository

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** A local HTTP server for one test: [answer] gives the status and JSON body of each request it records. */
class TestServer(private val answer: (HttpExchange, String) -> Pair<Int, String>) : AutoCloseable {
    val requests = mutableListOf<Pair<HttpExchange, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { x ->
            val body = x.requestBody.readBytes().decodeToString()
            synchronized(requests) { requests += x to body }
            val (status, json) = answer(x, body)
            val bytes = json.toByteArray()
            x.responseHeaders.add("Content-Type", "application/json")
            x.sendResponseHeaders(status, bytes.size.toLong())
            x.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)
}
