package com.mimenex.stubs.backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stands in for the app's backend (the host that BuildConfig.baseApiUrl names, which is not here).
 *
 * A plain HTTP server on loopback. It answers every request from a JSON file found by the request's method and path
 * under [dataDir]: `<dataDir>/<METHOD>/<path>.json`, e.g. a GET of `ESHOP-INTERFACE/ec/decoration/getSystemBlackWhite`
 * is answered from `<dataDir>/GET/ESHOP-INTERFACE/ec/decoration/getSystemBlackWhite.json` (the query does not take part;
 * the file is the whole body, wrapper included). Where no file is given it answers with the app's failure wrapper
 * `{"code":500,"msg":"...","data":null}` and HTTP 500, which the app's StatusCodeInterceptor turns into 200 so that the
 * body's code takes the failure path. It logs every request (method, path, query, body) to [logFile] and to the console.
 * It holds no answers of its own: the run or the test that starts it writes the files.
 */
class BackendStandIn(
    private val dataDir: File,
    private val logFile: File = File(dataDir, "requests.log")
) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = GsonBuilder().serializeNulls().create()

    /** The base URL to give the app (the `iat.baseApiUrl` property). */
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val method = exchange.requestMethod
            val path = exchange.requestURI.path.trim('/')
            val query = exchange.requestURI.rawQuery ?: ""
            val bytes = exchange.requestBody.readBytes()
            val body = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")) {
                "<multipart, ${bytes.size} bytes>"
            } else String(bytes, Charsets.UTF_8)
            val file = File(dataDir, "$method/$path.json")
            val status: Int
            val answer: ByteArray
            if (file.isFile) {
                status = 200
                answer = file.readBytes()
            } else {
                status = 500
                answer = gson.toJson(mapOf("code" to 500, "msg" to "No data for $method /$path", "data" to null))
                    .toByteArray(Charsets.UTF_8)
            }
            log("$method /$path${if (query.isEmpty()) "" else "?$query"} body=$body -> $status ${if (status == 200) file.path else "(no file)"}")
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        log("backend stand-in at $url serving $dataDir")
    }

    @Synchronized
    private fun log(line: String) {
        println("[backend] $line")
        logFile.parentFile?.mkdirs()
        logFile.appendText(line + "\n")
    }

    override fun close() = server.stop(0)
}
