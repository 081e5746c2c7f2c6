// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves.
// There is no Remote Config server to fetch from: values are the registered defaults, and a fetch
// activates nothing new. Only the members the app calls.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private var defaults: Map<String, Any> = emptyMap()
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = defaults.toMap()
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** The active value: a registered default, else false, as in the real library. */
    fun getBoolean(key: String): Boolean = when (val value = defaults[key]) {
        is Boolean -> value
        is String -> value.equals("true", ignoreCase = true) || value == "1"
        else -> false
    }

    /** Completes with false: no server here, so no fetched values get activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
