// Stand-in for the game's server (wy-hlxxx, user and bp services): in-memory HTTP on 127.0.0.1, for runs and tests.
package server

import app.crypto.CryptoUtil
import app.crypto.SignUtil
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each request's "data" header and "data" query (or form) entry are decrypted with the app's
 * CryptoUtil and the query's _sign checked. A route's answer is wrapped as {code 0, message,
 * result} unless the route is raw; Fail gives a non-success code, HttpFail an HTTP status.
 * More endpoints: route("path") { call -> answer }.
 */
class GameServer {
    class Fail(val code: Int, message: String) : Exception(message)
    class HttpFail(val status: Int) : Exception("HTTP $status")
    /** A raw route's answer sent as it is (a page, a picture) rather than as JSON. */
    class Served(val type: String, val bytes: ByteArray)

    class User(val userId: String, val accessKey: String) {
        var nickName = "用户$userId"
        var photoUrl: String? = null
        var gold = 0
        var cash = 300
        var popular = 0
        var credit = 0
        var activeDays = 1
        var videos = 0
        var unlocked = 0
        var masterId: String? = null
        var verified = false
        var adult: Boolean? = null
        var grayReason: String? = null
        var location: Map<String, String> = emptyMap()
        val claimed = HashSet<String>()
        val withdrawals = ArrayList<Map<String, Any?>>()
    }

    inner class Call(val exchange: HttpExchange, val path: String, val data: JSONObject, val params: JSONObject, val body: String) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        fun param(name: String): String? = if (params.has(name)) params.get(name).toString() else null
        fun int(name: String): Int = param(name)?.toIntOrNull() ?: throw Fail(400, "缺少参数 $name")
        fun query(name: String): String? = form(exchange.requestURI.rawQuery)[name]

        /** The caller, by the accessKey in its data header; none or an unknown key is HTTP 401. */
        val user: User get() = users[data.optString("accessKey")] ?: throw HttpFail(401)

        /** The sign header SignHelper gives for this user and these values. */
        fun checkSign(vararg values: Any) {
            val text = (listOf(data.opt("pkgId"), user.userId, user.accessKey) + values).joinToString("!")
            if (header("sign") != SignUtil.sign(text).uppercase()) throw Fail(4002, "签名错误")
        }

        fun checkBlackBox() {
            val facts = runCatching { JSONObject(CryptoUtil.decrypt(header("blackBox") ?: param("blackBox")!!)) }.getOrNull()
            if (facts?.optString("pkg") != data.optString("pkg")) throw Fail(4003, "设备环境异常")
        }
    }

    private class Route(val raw: Boolean, val handler: (Call) -> Any?)

    private val routes = ConcurrentHashMap<String, Route>()
    val users = ConcurrentHashMap<String, User>()
    val logs = ArrayList<JSONObject>()
    /** The ad SDK's side (AdRoutes): each app position's ads, eCPM reports, max eCPM per network. */
    val adPositions = ConcurrentHashMap<Int, List<Map<String, Any>>>()
    val ecpmReports = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()
    val maxEcpm = ConcurrentHashMap<String, Int>()
    private val nextUserId = AtomicInteger(10000)
    private val gson = Gson()
    private var http: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${http!!.address.port}/"

    fun route(path: String, raw: Boolean = false, handler: (Call) -> Any?) {
        routes[path] = Route(raw, handler)
    }

    fun newUser(): User = User(nextUserId.incrementAndGet().toString(), UUID.randomUUID().toString()).also { users[it.accessKey] = it }

    fun start(): GameServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    private fun decode(encrypted: String?): JSONObject = if (encrypted == null) JSONObject() else JSONObject(CryptoUtil.decrypt(encrypted))

    private fun form(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /**
     * RequestParams.buildSignedMap's _sign: pkgId, then "!key=value" in key order, empty texts left out.
     * The app signs a whole-number Double as "0.0" but its JSON carries it as 0, so each whole number is tried both ways.
     */
    private fun checkParamsSign(params: JSONObject, pkgId: Any?) {
        if (!params.has("_sign")) return
        var texts = listOf(pkgId.toString())
        params.keys().asSequence().filter { it != "_sign" }.sorted().forEach { key ->
            val value = params.get(key)
            val forms = if (value is Int || value is Long) listOf("$value", "$value.0") else listOf("$value")
            if (value !is String || value.isNotEmpty()) texts = texts.flatMap { text -> forms.map { "$text!$key=$it" } }
        }
        if (texts.none { params.getString("_sign") == SignUtil.sign(it).uppercase() }) throw Fail(4001, "参数签名错误")
    }

    private fun handle(exchange: HttpExchange) {
        var status = 200
        val answer: Any? = try {
            val path = exchange.requestURI.path.trim('/')
            val route = routes[path] ?: throw HttpFail(404)
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val form = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) form(body) else emptyMap()
            val data = decode(exchange.requestHeaders.getFirst("data"))
            val params = decode(form(exchange.requestURI.rawQuery)["data"] ?: form["data"])
            checkParamsSign(params, data.opt("pkgId"))
            val result = route.handler(Call(exchange, path, data, params, body))
            if (route.raw) result else mapOf("code" to 0, "message" to "success", "result" to result)
        } catch (e: HttpFail) {
            status = e.status
            null
        } catch (e: Fail) {
            mapOf("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            status = 500
            null
        }
        val bytes = if (answer is Served) answer.bytes else (if (answer == null) "" else gson.toJson(answer)).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (answer is Served) answer.type else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    init {
        GameRoutes.install(this)
        AdRoutes.install(this)
    }
}
