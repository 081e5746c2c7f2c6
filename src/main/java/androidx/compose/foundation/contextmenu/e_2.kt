/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. Each instance keeps a
 * case number in a and one captured object in b, and invoke switches on a, casts b and the
 * argument to the types that case needs, then calls a helper or runs a short inline body.
 * Side-effect branches return Unit, and the rest return the helper's value, a Boolean or a String.
 * A case number paired with the wrong captured object fails only when invoke runs, as a
 * ClassCastException, not at construction. Any number outside 0 to 28 falls to the final branch.
 */
package androidx.compose.foundation.contextmenu

import android.os.Bundle
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.unit.Density
import androidx.lifecycle.i0_2
import androidx.room.e1_2
import androidx.room.g0_2
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.f_2
import androidx.work.impl.utils.PreferenceUtils
import androidx.work.impl.utils.StatusRunnable
import builtins.TextSerializer
import builtins.TripleElementSerializer
import com.google.crypto.tink.shaded.protobuf.r1
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import descriptor.DescriptorBuilder
import descriptors.DescriptorKinds
import java.util.UUID
import jsontree.JsonElementWriter
import keys.KeyRegistry
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.b_2
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.repository.CylaRaRepository
import pathfs.FilePath
import pathfs.PathForwardingFileSystem
import playerapi.VideoPlayer
import playerlisteners.VideoPlayerListener
import playerweb.WebVideoPlayer
import polymorphic.PolymorphicTypeSerializer
import sqlsession.SqlSession
import sqlstatement.SqlStatement
import sqlwrap.StatementWrapper

/**
 * Function1 whose behaviour is selected by [a]; [b] is the captured value.
 */
class e_2 : Function1<Any?, Any?> {
    /**
     * Case selector read on every invoke and fixed at construction, so an instance always runs the
     * same branch.
     */
    @JvmField
    val a: Int

    /**
     * Captured object passed to the branch; its required type depends on a, for example a
     * KeyRegistry for case 12 and a Bundle for case 13.
     */
    @JvmField
    val b: Any?

    constructor(receiver: Any?, id: Int) {
        a = id
        b = receiver
    }

    /**
     * Always selects case 11, so invoke will cast b to i0_2 and pass the converted argument to its
     * k.
     */
    constructor(target: i0_2, spec: f_2) {
        a = 11
        this.b = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Every branch casts with as, so a null or mismatched b or p1 throws rather than being
        // skipped; only nullable targets such as Long? in case 11 or String? in case 13 accept
        // null.
        return when (a) {
            0 -> androidx.compose.foundation.contextmenu.a(b as ContextMenuState, p1 as Offset)
            1 -> LazyListState.Companion.d(b as LazyListPrefetchStrategy, p1 as List<*>)
            2 -> LazyListState.Companion.b(b as LazyLayoutCacheWindow, p1 as List<*>)
            3 -> LazyStaggeredGridIntervalContent.f(b as StaggeredGridItemSpan, p1 as Int)
            4 -> LazyStaggeredGridState.c(b as LazyStaggeredGridState, p1 as Float)
            5 -> StyleOuterNode.b(b as StyleOuterNode, p1 as GraphicsLayerScope)
            6 -> androidx.compose.foundation.text.contextmenu.modifier.b(
                b as TextContextMenuBuilderScope,
                p1 as Function1<*, *>
            )
            7 -> SlotTable.a(b as SlotTable, p1 as MovableContentStateReference)
            8 -> androidx.compose.runtime.saveable.a(b as Saver<*, *>, p1 as MutableState<*>)
            9 -> FontFamilyResolverImpl.b(b as FontFamilyResolverImpl, p1 as TypefaceRequest)
            10 -> androidx.compose.ui.text.font.a(b as Density, p1 as FontVariation.Setting)
            // Converts the nullable Long through PreferenceUtils.a, hands the result to k on the
            // captured object and returns Unit, so the caller gets no value back.
            11 -> {
                (b as i0_2).k(PreferenceUtils.a(p1 as Long?))
                Unit
            }
            12 -> {
                val registry = b as KeyRegistry
                val key = (p1 as String)
                // True when the key is absent: with keys a and b, the argument c gives true and a
                // gives false.
                !registry.keys().contains(key)
            }
            // The same negated lookup on a Bundle; the String? cast lets a null key through to
            // containsKey.
            13 -> !(b as Bundle).containsKey(p1 as String?)
            14 -> {
                (b as g0_2).h = p1 as SqlSession?
                Unit
            }
            15 -> {
                // Wraps the statement in StatementWrapper(statement, 1) and calls another e_2,
                // whose own case then decides what happens to the wrapper.
                val binder = b as e_2
                val statement = p1 as SqlStatement
                binder.invoke(StatementWrapper(statement, 1))
                Unit
            }
            16 -> {
                val query = b as e1_2
                val statement = p1 as SqlStatement
                // g is the count of indexes to bind, starting at 1 and including g itself, so a
                // count of 0 or less binds nothing.
                val argCount = query.g
                // Binds each argument by its recorded type: 1 null, 2 long, 3 double, 4 text, 5 blob.
                if (1 <= argCount) {
                    var index = 1
                    while (true) {
                        // A type code outside 1 to 5 leaves that index unbound, and the loop moves
                        // on.
                        when (query.f[index]) {
                            1 -> statement.bindNull(index)
                            2 -> statement.bindLong(index, query.b[index])
                            3 -> statement.bindDouble(index, query.c[index])
                            4 -> {
                                val text = query.d[index]
                                // A text or blob slot whose code says 4 or 5 must hold a value; a
                                // null there stops binding midway with IllegalArgumentException,
                                // and the earlier indexes stay bound.
                                if (text == null) {
                                    throw IllegalArgumentException("Required value was null.")
                                    return null
                                }
                                statement.bindText(index, text)
                            }
                            5 -> {
                                val blob = query.e[index]
                                if (blob == null) {
                                    throw IllegalArgumentException("Required value was null.")
                                    return null
                                }
                                statement.bindBlob(index, blob)
                            }
                        }
                        // The last-index check comes before the increment, so with argCount 3 the
                        // loop binds 1, 2 and 3 and never tests 4.
                        if (index == argCount) {
                            break
                        }
                        index++
                    }
                }
                Unit
            }
            // Both branches pair the captured lookup value with a WorkDatabase supplied at call
            // time, so one instance can be run against any database.
            17 -> StatusRunnable.f(b as UUID, p1 as WorkDatabase)
            18 -> StatusRunnable.c(b as WorkQuery, p1 as WorkDatabase)
            19 -> {
                val serializer = b as PolymorphicTypeSerializer
                val builder = p1 as DescriptorBuilder
                // Adds a text-serialized element named type first, then the value element below,
                // in that order.
                DescriptorBuilder.addElement(builder, "type", TextSerializer.descriptor)
                // The value element's serial name embeds the base class's simple name: a base
                // class Shape gives kotlinx.serialization.Polymorphic<Shape>, with no child
                // descriptors.
                DescriptorBuilder.addElement(
                    builder, "value",
                    r1.f(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        DescriptorKinds.polymorphicValueKind,
                        emptyArray<SerialDescriptor>()
                    )
                )
                // Copies the serializer's annotations onto the builder after both elements are
                // added.
                builder.annotations = serializer.annotations
                Unit
            }
            20 -> ReceiveContentNode.a(b as ReceiveContentNode, p1 as DragAndDropEvent)
            21 -> {
                val descriptor = b as SerialDescriptor
                val index = p1 as Int
                // Returns a String rather than Unit; the argument must be an Int index that the
                // descriptor accepts.
                descriptor.e(index) + ": " + descriptor.g(index).h()
            }
            22 -> {
                val serializer = b as TripleElementSerializer
                val builder = p1 as DescriptorBuilder
                // Registers the three element serializers' descriptors under the fixed names
                // first, second and third, in that order.
                DescriptorBuilder.addElement(builder, "first", serializer.firstSerializer.descriptor)
                DescriptorBuilder.addElement(builder, "second", serializer.secondSerializer.descriptor)
                DescriptorBuilder.addElement(builder, "third", serializer.thirdSerializer.descriptor)
                Unit
            }
            23 -> {
                val writer = b as JsonElementWriter
                val element = p1 as b_2
                // Writes under the most recent tag; last() throws NoSuchElementException when
                // there are no tags, and a tag that is not a String fails the cast.
                writer.writeElement(writer.tags.last() as String, element)
                Unit
            }
            // Stores the argument in the shared ObjectRef so the code holding that ref can read it
            // after the callback returns; null is accepted and overwrites any earlier value.
            24 -> {
                (b as Ref.ObjectRef<b_2?>).element = p1 as b_2?
                Unit
            }
            // Ignores the argument and returns the captured serializer every time.
            25 -> b as KSerializer<*>
            26 -> {
                val listener = b as VideoPlayerListener
                val player = p1 as VideoPlayer
                LegacyYouTubePlayerView.n
                val webPlayer = player as WebVideoPlayer
                // Adds the listener while holding the player's lock; a player that is not a
                // WebVideoPlayer fails the cast first.
                synchronized(webPlayer.lock) {
                    webPlayer.listeners.add(listener)
                }
                Unit
            }
            27 -> {
                // Turns a participant's role into a number: a role missing from the map gives
                // Int.MAX_VALUE, so with host=0 and guest=1 an unlisted role ranks after both.
                val order = (b as Map<*, *>)[(p1 as AudioParticipantInfo).role] as Int?
                order ?: Int.MAX_VALUE
            }
            28 -> {
                // True only when both snapshots have the same participantId; no other field is
                // compared.
                val snapshot = b as CylaRaRepository.BackendParticipantSnapshot
                (p1 as CylaRaRepository.BackendParticipantSnapshot).participantId == snapshot.participantId
            }
            else -> (b as PathForwardingFileSystem).onPathResult(p1 as FilePath, "listRecursively")
        }
    }
}
