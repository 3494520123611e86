// Stand-in for the app's servers (not reachable here): the content host behind RestClient.BASE_URL and the registration API behind BASE_API_URL.
package standin

import com.bravilia.jesusfaith.register.data.RegisterData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class StandInServer private constructor(private val dataDir: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    val apiUrl = "${baseUrl}api/"
    val users: MutableList<RegisterData> = Collections.synchronizedList(mutableListOf())
    val hits = ConcurrentHashMap<String, Int>()
    @Volatile
    var failing = false

    init {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/")
        hits.merge(path, 1, Int::plus)
        val file = File(dataDir, path)
        val (code, body) = when {
            failing -> 500 to "{}"
            path == "api/create" && ex.requestMethod == "POST" -> register(ex.requestBody.reader().readText())
            path.startsWith("JesusFaith/master/") && ex.requestMethod == "GET" && file.isFile -> 200 to file.readText()
            else -> 404 to "{}"
        }
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun register(body: String): Pair<Int, String> {
        val list = runCatching { JsonParser.parseString(body).asJsonArray.map { it.asJsonObject } }.getOrNull()
        if (list.isNullOrEmpty() || list.any { u -> FIELDS.any { u[it]?.isJsonPrimitive != true } }) return 400 to "{}"
        var known = false
        val data = synchronized(users) {
            list.map { u ->
                users.find { same(it.email, u["email"]) || same(it.phone, u["phone"]) }?.also { known = true }
                    ?: gson.fromJson(u.apply { addProperty("id", users.size + 1) }, RegisterData::class.java).also { users.add(it) }
            }
        }
        val message = if (known) "El usuario ya fue registrado" else "Usuario creado"
        return 200 to gson.toJson(mapOf("success" to !known, "message" to message, "data" to data))
    }

    private fun same(stored: String, sent: JsonElement) = sent.asString.let { it.isNotEmpty() && it == stored }

    fun stop() {
        server.stop(0)
        running = null
    }

    companion object {
        private val FIELDS = listOf("name", "age", "city", "phone", "email", "os", "deviceInfo")
        private val gson = Gson()
        private var running: StandInServer? = null

        /** Starts once per class loader, then returns the running server; sets both RestClient properties. */
        @JvmStatic
        @Synchronized
        fun start(dataDir: File = File("stubs/data")) = running ?: StandInServer(dataDir).also {
            running = it
            System.setProperty("jesusfaith.base_url", it.baseUrl)
            System.setProperty("jesusfaith.base_api_url", it.apiUrl)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val s = start()
            println("jesusfaith.base_url=${s.baseUrl} jesusfaith.base_api_url=${s.apiUrl}")
        }
    }
}
