/*
 * Packs four unrelated one-argument callbacks into one function value and picks the body by
 * variant on every call. The secondary constructors fix variants 0 and 2; variant 1 and the last
 * branch need the primary constructor. Each branch casts its captures and the incoming value to
 * the types it expects, so a mismatched value throws ClassCastException.
 */
package live.vync.features.home.viewmodel

import androidx.sqlite.SQLiteConnection
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GiphyGridView
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import live.social.features.home.models.RepliesReveal
import live.vync.features.messaging.database.MessageDao_Impl

/**
 * Function object shared by several callbacks; [variant] selects which one runs
 * and [first], [second], [third] and [index] hold the values it captured.
 */
class DispatchLambda(
    @JvmField val index: Int,
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : (Any?) -> Any? {

    /**
     * Fixes variant 2 and stores serializer, typeMap and name as first, second and third.
     */
    constructor(
        serializer: KSerializer<*>,
        index: Int,
        typeMap: Map<*, *>,
        name: String
    ) : this(index, 2, serializer, typeMap, name)

    /**
     * Fixes variant 0 and stores textRef as second and flagRef as third, which is not their
     * parameter order.
     */
    constructor(
        listRef: Ref.ObjectRef<*>,
        index: Int,
        flagRef: Ref.BooleanRef,
        textRef: Ref.ObjectRef<*>
    ) : this(index, 0, listRef, textRef, flagRef)

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                // The Ref elements are read at call time, so later writes to the refs are seen.
                // Index 2 passes 5 as the second copy argument.
                val listRef = first as Ref.ObjectRef<*>
                val flagRef = third as Ref.BooleanRef
                val textRef = second as Ref.ObjectRef<*>
                @Suppress("UNCHECKED_CAST")
                return (value as RepliesReveal).copy(
                    listRef.element as List<Nothing>,
                    index + 3,
                    true,
                    flagRef.element,
                    textRef.element as String?,
                    false
                )
            }
            // Forwards the three strings, the index and the connection, and returns whatever that
            // call returns.
            1 -> return MessageDao_Impl.executeUpdate(
                first as String?,
                second as String?,
                third as String?,
                index,
                value as SQLiteConnection
            )
            // The nullable flag comes from the property descriptor at position index.
            2 -> {
                val serializer = first as KSerializer<*>
                val typeMap = second as Map<*, *>
                val name = third as String
                val builder = value as androidx.navigation.NavArgumentBuilder
                val element = serializer.descriptor.getElementDescriptor(index)
                val isNullable = element.isNullable
                val navType = s5.d_2.a(element, typeMap)
                if (navType != null) {
                    val argument = builder.a
                    argument.a = navType
                    argument.b = isNullable
                    if (serializer.descriptor.isElementOptional(index)) {
                        builder.a.e = true
                    }
                    return Unit
                }
                // Thrown whenever that lookup returns null, with the argument name and both serial
                // names.
                throw IllegalArgumentException(
                    s5.d_2.g(name, element.serialName, serializer.descriptor.serialName, typeMap.toString())
                )
                return null
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here.
                val loader = first as ub.e_2
                val gridView = second as GiphyGridView
                val item = third as sb.o
                val media = value as Media?
                loader.b()
                // A null media skips the grid but still returns Unit.
                if (media != null) {
                    gridView.c(sb.o(sb.p_2.Gif, media, item.c), index)
                }
                return Unit
            }
        }
    }
}
