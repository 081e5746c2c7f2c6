/*
 * Bound function reference whose invoke hands each window layout update to its bound receiver; the
 * constructor arguments go to FunctionReferenceImpl unchanged.
 */
package app.window

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer
import kotlin.jvm.internal.FunctionReferenceImpl

class WindowLayoutForwarder(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    methodName: String,
    methodSignature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, methodName, methodSignature, flags),
    (WindowLayoutInfo) -> Unit {
    override fun invoke(
        info: WindowLayoutInfo,
    ) {
        // A receiver that is not a MulticastConsumer fails here with ClassCastException.
        val consumer = this.receiver as MulticastConsumer
        consumer.accept(info)
    }
}
