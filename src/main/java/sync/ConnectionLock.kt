package sync

import java.util.concurrent.atomic.AtomicBoolean

/** Lets one connect attempt run at a time: whoever flips [connecting] from false to true connects. */
class ConnectionLock {
    val connecting = AtomicBoolean(false)
}
