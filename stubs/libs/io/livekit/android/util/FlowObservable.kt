// Stand-in for LiveKit's observable properties (see io/livekit/android/LiveKit.kt): a property kept in
// a state flow, whose changes `participant::audioLevel.flow` and the like collect.
package io.livekit.android.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FlowDelegate<T>(initial: T) : ReadWriteProperty<Any?, T> {
    val flow = MutableStateFlow(initial)
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = flow.value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        flow.value = value
    }
}

/** The values of an observable property, the current one first. */
@Suppress("UNCHECKED_CAST")
val <T> KProperty0<T>.flow: StateFlow<T>
    get() {
        isAccessible = true
        return (getDelegate() as FlowDelegate<T>).flow
    }
