package realtime

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.StateFlow
import live.social.features.messaging.models.ConnectionState

/**
 * Whether the app's realtime (WebSocket) link is up, read from the connection state of the one
 * realtime client, which hands it in when it is created; and whether the app is in use, followed
 * through its activities once the application [register]s the gate.
 */
object RealtimeGate {
    @Volatile private var connection: StateFlow<ConnectionState>? = null

    // The app's started activities and how many of them are resumed; guarded by this object.
    private val started = mutableSetOf<Activity>()
    private var resumed = 0

    private val activities = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) = synchronized(this@RealtimeGate) { started += activity; Unit }
        override fun onActivityResumed(activity: Activity) = synchronized(this@RealtimeGate) { resumed++; Unit }
        override fun onActivityPaused(activity: Activity) = synchronized(this@RealtimeGate) { resumed = (resumed - 1).coerceAtLeast(0) }
        override fun onActivityStopped(activity: Activity) = synchronized(this@RealtimeGate) { started -= activity; Unit }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    fun attach(state: StateFlow<ConnectionState>) {
        connection = state
    }

    /** Follows [application]'s activities; called once, when the application is created. */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(activities)
    }

    /** False until a client has attached, and while it is connecting or disconnected. */
    @JvmStatic
    fun isConnected(): Boolean = connection?.value == ConnectionState.CONNECTED

    /** Whether one of the app's screens is in front, so what arrives in it is seen. */
    @JvmStatic
    fun isOpen(): Boolean = synchronized(this) { resumed > 0 }

    /**
     * Whether the app stays in use while [activity] stops: another of its activities has started
     * in front of it (a screen of the app took over), rather than the user leaving the app.
     */
    @JvmStatic
    fun isActive(activity: Activity): Boolean = synchronized(this) { started.any { it !== activity } }
}
