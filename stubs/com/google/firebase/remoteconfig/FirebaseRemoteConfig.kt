// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served on Maven Central).
// No config server is reachable: values are the registered defaults, and a fetch activates nothing.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = java.util.concurrent.ConcurrentHashMap<String, Any>()
    @Volatile private var settings: FirebaseRemoteConfigSettings? = null

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the default of [key]; a key with no default reads false, as in Remote Config. */
    fun getBoolean(key: String): Boolean = when (val v = defaults[key]) {
        is Boolean -> v
        is String -> v.equals("true", ignoreCase = true) || v == "1"
        else -> false
    }

    /** Nothing is fetched, so no new values are activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
