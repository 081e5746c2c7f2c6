/*
 * Lazily opens one SQLite connection from a driver and a name, using ConnectionState2 kind 0, and
 * runs session blocks against it. A block reuses the session already bound to the current
 * coroutine context if there is one; otherwise it gets a new session bound for its own duration,
 * so nested calls share it.
 */
package app.session

import concurrency.ContextSwitcher
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

class LazyCloseableSession(
    val store: SQLiteDriver,
    val name: String,
    function: Function2<*, *, *>,
) : SessionProvider {
    val function: FunctionReferenceImpl = function as FunctionReferenceImpl

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers still open only one
     * connection.
     */
    val lazyDatabase: Lazy<Any?> = lazy(ConnectionState2(this, 0))

    // Reuses the session bound to the current coroutine context, otherwise opens one on the lazily created connection.
    override suspend fun <R> runWithSession(
        write: Boolean,
        block: suspend AlreadyAnsweredEvent.() -> R,
    ): R {
        val viewModelCoroutineScope: ViewModelCoroutineScope? = coroutineContext[ViewModelCoroutineScope.Key]
        val sessionScope = viewModelCoroutineScope?.activeSession
        if (sessionScope != null) {
            return block(sessionScope)
        }

        val database = this.lazyDatabase.value as SQLiteConnection
        val scope = AlreadyAnsweredEvent(this.function as Function2<*, *, *>, database)

        return ContextSwitcher.runWithin(ViewModelCoroutineScope(scope)) { block(scope) }
    }

    override fun close() {
        // Checking isInitialized first keeps close from opening a connection only to close it.
        if (lazyDatabase.isInitialized()) {
            (lazyDatabase.value as SQLiteConnection).close()
        }
    }
}
