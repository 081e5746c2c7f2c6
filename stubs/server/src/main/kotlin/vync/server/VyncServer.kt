/*
 * A small working replacement of the app's server (not the real service), for the tests and the start. It listens on
 * 127.0.0.1 only, keeps everything in memory ([Store]) and computes each answer from what earlier requests wrote. Each
 * API area installs its endpoints from its own file ([AREAS]); the fixed addresses of the app reach it through the
 * `vync.server` setting (`ServerAddress`). Mail and SMS are not here: each code it would send is printed.
 */
package vync.server

import io.javalin.Javalin
import io.javalin.http.Context
import io.javalin.json.JavalinGson

/** One API area: it adds its endpoints (and its state, through [Store.area]) to the frame. */
fun interface Area {
    fun install(routes: Routes)
}

/** The areas this replacement answers; each lives in its own file. Profiles stays last: its `auth/users/{id}/` takes any name. */
val AREAS: List<Area> = listOf(
    Accounts, Realtime, Feed, Comments, Media, Search, Notifications, Messaging, Calls, Assistant,
    Settings, Wallet, Communities, Verification, Rewards, RewardsV2,
    Livestreams, Rooms, MediaRooms, Watch, Battles, Games,
    Profiles,
)

/** The bus channel that tells open streams the server is stopping. */
const val STOPPING = "server:stopping"

class VyncServer(val store: Store = Store()) {
    private var app: Javalin? = null

    /** The base that `vync.server` takes, such as `http://127.0.0.1:41234`. */
    val url: String get() = "http://127.0.0.1:${app!!.port()}"

    fun start(port: Int = 0): VyncServer {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn")
        val javalin = Javalin.create { config ->
            config.showJavalinBanner = false
            config.router.ignoreTrailingSlashes = true
            config.jsonMapper(JavalinGson(Json.gson, false))
        }
        javalin.exception(ApiError::class.java) { e, ctx -> ctx.status(e.status).json(e.body()) }
        val routes = Routes(javalin, store)
        AREAS.forEach { it.install(routes) }
        javalin.start("127.0.0.1", port)
        app = javalin
        return this
    }

    fun stop() {
        // Open streams end first, cleanly, so their clients take it as the end of the stream and not as a failure to retry.
        store.bus.publish(STOPPING, null)
        app?.stop()
        app = null
    }
}

/**
 * The routing of the frame: a path without a leading slash lies under `/api/v1/`, one with it stands as written
 * (GraphQL, the realtime socket). Handlers run one at a time over the store; what one returns is the JSON body (Unit:
 * 204 with no body).
 */
class Routes(val app: Javalin, val store: Store) {
    fun get(path: String, handler: Call.() -> Any?) { app.get(full(path)) { handle(it, handler) } }
    fun post(path: String, handler: Call.() -> Any?) { app.post(full(path)) { handle(it, handler) } }
    fun put(path: String, handler: Call.() -> Any?) { app.put(full(path)) { handle(it, handler) } }
    fun patch(path: String, handler: Call.() -> Any?) { app.patch(full(path)) { handle(it, handler) } }
    fun delete(path: String, handler: Call.() -> Any?) { app.delete(full(path)) { handle(it, handler) } }

    private fun full(path: String) = if (path.startsWith("/")) path else "/api/v1/$path"

    private val operations = java.util.concurrent.ConcurrentHashMap<String, Call.(Body) -> Any?>()

    /**
     * A GraphQL operation, by the name the app's generated operation sends (`OPERATION_NAME`), on the three GraphQL
     * endpoints (monolith, discovery, shorts); the handler gets the variables and returns the `data` object.
     */
    fun graphql(operation: String, handler: Call.(variables: Body) -> Any?) { operations[operation] = handler }

    init {
        listOf("/graphql/", "/query", "/api/v1/shorts/query").forEach { path ->
            app.post(path) { ctx ->
                val request = Json.read(ctx.body())
                val name = request["operationName"] as? String
                val answer = try {
                    val handler = operations[name] ?: fail(400, "unknown_operation", "Unknown operation $name")
                    @Suppress("UNCHECKED_CAST")
                    val variables = Body(request["variables"] as? Map<String, Any?> ?: emptyMap())
                    mapOf("data" to synchronized(store) { Call(ctx, store).handler(variables) })
                } catch (e: ApiError) {
                    mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message, "extensions" to mapOf("code" to e.code))))
                }
                ctx.json(answer)
            }
        }
    }

    private fun handle(ctx: Context, handler: Call.() -> Any?) {
        val result = synchronized(store) { Call(ctx, store).handler() }
        when (result) {
            Unit, null -> ctx.status(if (ctx.statusCode() == 200) 204 else ctx.statusCode())
            is Answer -> ctx.status(result.status).json(result.body)
            else -> ctx.json(result)
        }
    }
}

/** A body with a status other than 200 (201 Created and the like). */
class Answer(val status: Int, val body: Any)

/** The printed start: `mvn -pl stubs/server exec:java [-Dexec.args=PORT]` prints the address to hand to `vync.server`. */
fun main(args: Array<String>) {
    val server = VyncServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("vync.server=${server.url}")
    Thread.currentThread().join()
}
