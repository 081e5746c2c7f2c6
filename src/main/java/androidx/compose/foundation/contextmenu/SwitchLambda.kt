/*
 * Packs many small callbacks into one Function1 type: `kind` picks a branch, while `first` and
 * `second` hold the two values the branch captured, and the invoke argument supplies the third.
 * Each branch casts these three values to the types it expects and either forwards them to one
 * helper or does its work inline. The inline work covers emoji-picker scrolling, card-seat
 * updates, sign-in activity launches, outbox database reads and writes, gift asset lookup,
 * permission results, canvas drawing, layer animation, room-state merging and lazy-list setup. The
 * fields never change after construction, so an instance can be invoked any number of times in any
 * order.
 */
package androidx.compose.foundation.contextmenu

import androidx.room.util.getColumnIndexOrThrow

import androidx.sqlite.SQLiteConnection
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.Parcel
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.b
import androidx.compose.foundation.text.selection.h
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao_Impl
import board.BoardCell
import com.google.android.gms.auth.api.identity.BeginSignInResult
import app.task.f0_2
import app.task.y_2
import effects.DisposableLambda
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.serialization.KSerializer
import live.vync.core.outbox.database.OutboxKind
import live.vync.core.outbox.database.OutboxSendDaoImpl
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.core.outbox.database.OutboxState
import live.social.features.cylara.RoomHandler
import live.social.features.cylara.RoomParams
import live.vync.features.cylara.components.molecules.IndexedListLambda
import live.vync.features.cylara.game.ludo.ui.ConfettiParticle
import live.vync.features.cylara.game.ludo.ui.TokenBounds
import live.social.features.cylara.game.model.RedactedGameState
import live.social.features.cylara.game.model.SeatState
import live.social.features.cylara.game.model.WireCard
import live.vync.features.cylara.game.ui.table.CardTransition
import live.vync.features.cylara.game.ui.table.TableItemLambda
import live.vync.features.cylara.manager.CylaRaState
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.cylara.watch.WatchItemContent
import live.vync.features.cylara.watch.WatchPlayerListener
import live.vync.features.cylara.watch.WatchReadyState
import live.vync.features.cylara.watch.WatchUiState
import live.vync.features.home.video.SingleYouTubePlayer
import live.vync.features.livestream.gift.GiftAsset
import live.vync.features.livestream.gift.combo.ComboAssetCache
import live.vync.features.livestream.gift.combo.comboAssetFor
import live.vync.features.notifications.database.NotificationDao_Impl
import live.vync.features.notifications.database.NotificationEntity
import app.chat.support.l0_2

/**
 * The fields are fixed at construction and read fresh on every call, so one instance always runs
 * the same branch with the same captured values; a value of the wrong runtime type shows up only
 * when invoked, as a ClassCastException.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<@ParameterName("it") Any?, Any?> {
    override
    /**
     * The result depends on the branch: some return Unit, some return a new immutable copy of the
     * input state, some return a list or asset, and one returns a disposable handle.
     */
    fun invoke(arg: Any?): Any? {
        val index = kind
        val secondArg = second
        val firstArg = first
        return when (index) {
            0 -> {
                // Kinds 0 through 9 only cast and forward, passing the two captured values and
                // then the argument to the named helper in that order.
                c(firstArg as () -> Unit, secondArg as ContextMenuState, arg as Offset)
            }
            1 -> {
                StyleOuterNode.a(firstArg as Ref.ObjectRef<Any?>, secondArg as StyleOuterNode, arg as TraversableNode)
            }
            2 -> {
                b(firstArg as SelectionManager, secondArg as ContextMenuState, arg as ContextMenuScope)
            }
            3 -> {
                h(firstArg as SelectionManager, secondArg as Context, arg as TextContextMenuBuilderScope)
            }
            4 -> {
                Operations.a(firstArg as Operations, secondArg as String, arg)
            }
            5 -> {
                androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(
                    firstArg as androidx.compose.runtime.composer.linkbuffer.changelist.Operations,
                    secondArg as String,
                    arg,
                )
            }
            6 -> {
                `SnapshotStateList$Companion$CREATOR$1`.a(firstArg as Parcel, secondArg as ClassLoader, arg as Int)
            }
            7 -> {
                EditProcessor.a(firstArg as EditCommand, secondArg as EditProcessor, arg as EditCommand)
            }
            8 -> {
                DependencyDao_Impl.b(firstArg as DependencyDao_Impl, secondArg as Dependency, arg as SQLiteConnection)
            }
            9 -> {
                WorkProgressDao_Impl.d(firstArg as WorkProgressDao_Impl, secondArg as WorkProgress, arg as SQLiteConnection)
            }
            10 -> {
                // A group index from the picker is turned into an adapter position before the
                // layout manager is moved.
                val view = firstArg as EmojiPickerView
                val manager = secondArg as GridLayoutManager
                val groupIndex = arg as Int
                val items = view.r
                val position = items.a(groupIndex)
                val items2 = view.r
                val recentGroup: f0_2 = view.n
                // Only when the position equals the first value of the pair returned for `view.n`
                // is the extra `l0_2.o` call made before scrolling.
                if (position == items2.c(recentGroup).first) {
                    l0_2.o(view.d, null, null, y_2(view, null, 2), 3)
                }
                // Jump to the group's first item, dropping any pending saved anchor
                manager.x = position
                manager.y = 0
                val savedState: LinearLayoutManager.SavedState? = manager.z
                savedState?.b()
                // The view is invalidated after the layout manager changes, so the new position is
                // drawn right away.
                manager.p0()
                view.invalidate()
                Unit
            }
            11 -> {
                val keySerializer = firstArg as KSerializer<*>
                val valueSerializer = secondArg as KSerializer<*>
                val builder = arg as di.a_2
                // The element named "key" is added before "value", so the descriptor lists them in
                // that order.
                di.a_2.a(builder, "key", keySerializer.descriptor)
                di.a_2.a(builder, "value", valueSerializer.descriptor)
                Unit
            }
            12 -> {
                // Returns a new game state rather than changing the given one; a seat index
                // outside the seats list throws when the seat is read.
                val seatIndex = firstArg as Int
                val card = secondArg as WireCard
                val state = arg as RedactedGameState
                val cards = state.seats[seatIndex].cards
                val iterator = cards.iterator()
                var slot = 0
                // Find the first hidden card (code 255)
                while (true) {
                    if (!iterator.hasNext()) {
                        slot = -1
                        break
                    }
                    if (iterator.next().code == 255) {
                        break
                    }
                    slot++
                }
                val list: List<WireCard>
                // If seat 1 holds [A, hidden, B], slot is 1 and the result is [A, card, B]; with
                // no hidden card, or an empty hand, slot is -1 and the card is appended instead.
                if (slot >= 0) {
                    list = cards.mapIndexed { i, existing -> if (i == slot) card else existing }
                } else {
                    list = cards + card
                }
                // Only the seat at seatIndex is copied with the new hand; every other seat object
                // is reused as is.
                val seats = state.seats.mapIndexed { i, seat: SeatState ->
                    if (i == seatIndex) seat.copy(cards = list) else seat
                }
                state.copy(seats = seats)
            }
            13 -> {
                val signal = firstArg as CancellationSignal
                val controller = secondArg as h3.c_2
                val context = controller.d
                val result = arg as BeginSignInResult
                val unit: Unit
                // When `f3.e_2.a` returns true for the signal, no activity is started and the
                // branch just returns Unit.
                if (f3.e_2.a(signal)) {
                    unit = Unit
                } else {
                    val intent = Intent(context, HiddenActivity::class.java)
                    g3.c_2.a(controller.h, intent, "BEGIN_SIGN_IN")
                    // The pending intent from the sign-in result is passed through to the hidden
                    // activity as an extra.
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.pendingIntent)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        if (!f3.e_2.a(signal)) {
                            controller.e().execute(e4.o(controller, 5))
                        }
                    }
                    unit = Unit
                }
                unit
            }
            14 -> {
                NotificationDao_Impl.insertEntity(firstArg as NotificationDao_Impl, secondArg as NotificationEntity, arg as SQLiteConnection)
            }
            15 -> {
                val signal = firstArg as CancellationSignal
                val controller = secondArg as k3.c_2
                val context = controller.d
                val pendingIntent = arg as PendingIntent
                val unit: Unit
                // Follows the same flow as kind 13, but it marks the intent as the
                // "SIGN_IN_INTENT" case, takes the pending intent directly as the argument, and
                // uses a different executor and runnable tag for failures.
                if (f3.e_2.a(signal)) {
                    unit = Unit
                } else {
                    val intent = Intent(context, HiddenActivity::class.java)
                    g3.c_2.a(controller.h, intent, "SIGN_IN_INTENT")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        if (!f3.e_2.a(signal)) {
                            controller.f().execute(e4.o(controller, 27))
                        }
                    }
                    unit = Unit
                }
                unit
            }
            16 -> {
                `SequencesKt___SequencesKt$minus$1`.a(firstArg as Ref.BooleanRef, secondArg, arg)
            }
            17 -> {
                val dao = firstArg as OutboxSendDaoImpl
                val entities = secondArg as List<OutboxSendEntity>
                val connection = arg as SQLiteConnection
                // The whole list goes to the batch adapter in one call; an empty list leads to no
                // rows.
                dao.batchInsertAdapter.insert(connection, entities as Iterable<OutboxSendEntity>)
                Unit
            }
            18 -> {
                val ownerUserId = firstArg as String
                val dao = secondArg as OutboxSendDaoImpl
                val statement = (arg as SQLiteConnection)
                    .X0("SELECT * FROM outbox_send WHERE ownerUserId = ? AND state != 'SENT'")
                val list: ArrayList<OutboxSendEntity>
                try {
                    statement.F(1, ownerUserId)
                    // All column indexes are looked up once before the loop; a missing column
                    // throws before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val ownerIndex = getColumnIndexOrThrow(statement, "ownerUserId")
                    val kindIndex = getColumnIndexOrThrow(statement, "kind")
                    val targetIndex = getColumnIndexOrThrow(statement, "target")
                    val payloadIndex = getColumnIndexOrThrow(statement, "payloadJson")
                    val stateIndex = getColumnIndexOrThrow(statement, "state")
                    val attemptIndex = getColumnIndexOrThrow(statement, "attempt")
                    val lastErrorIndex = getColumnIndexOrThrow(statement, "lastError")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                    list = ArrayList()
                    // One entity is built per loop pass until `Q0` returns false, so no matching
                    // rows gives an empty list.
                    while (statement.Q0()) {
                        val id = statement.x0(idIndex)
                        val owner = statement.x0(ownerIndex)
                        val kindText = statement.x0(kindIndex)
                        // The kind and state columns are stored as text and mapped back to enums
                        // through the DAO's converters.
                        val outboxKind: OutboxKind = OutboxSendDaoImpl.kindFromString(kindText)
                        val target = statement.x0(targetIndex)
                        val payload = statement.x0(payloadIndex)
                        val outboxState: OutboxState = OutboxSendDaoImpl.stateFromString(statement.x0(stateIndex))
                        // The attempt count is read as a Long and narrowed to Int.
                        val attempt = statement.getLong(attemptIndex).toInt()
                        // lastError is the only column checked for SQL NULL; it becomes a Kotlin
                        // null instead of being read as text.
                        val lastError = if (statement.isNull(lastErrorIndex)) null else statement.x0(lastErrorIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        list.add(OutboxSendEntity(id, owner, outboxKind, target, payload, outboxState, attempt, lastError, createdAt))
                    }
                } finally {
                    // The statement is closed in finally, even if binding, lookup or mapping
                    // throws partway through.
                    statement.close()
                }
                list
            }
            19 -> {
                val dao = firstArg as OutboxSendDaoImpl
                val entity = secondArg as OutboxSendEntity
                val connection = arg as SQLiteConnection
                dao.singleInsertAdapter.insert(connection, entity)
                Unit
            }
            20 -> {
                val cache = firstArg as ComboAssetCache?
                val assets = secondArg as State<*>
                val giftId = arg as String
                // A cache hit returns straight out of invoke; on a miss the cache is not filled
                // here.
                if (cache != null) {
                    val cached = cache.lookup(giftId)
                    if (cached != null) {
                        return cached
                    }
                }
                // If no asset in the list has this id, a null animation URL is passed on and
                // comboAssetFor still builds a result for the gift id.
                val asset = (assets.value as Iterable<*>).firstOrNull { (it as GiftAsset).id == giftId } as GiftAsset?
                comboAssetFor(giftId, asset?.animationUrl)
            }
            21 -> {
                val onGranted = firstArg as State<*>
                val context = secondArg as Context
                // The argument is the permission grant result: true runs the current callback held
                // in the state, and false only shows the toast.
                if (arg as Boolean) {
                    (onGranted.value as Function0<*>).invoke()
                } else {
                    Toast.makeText(context, "Microphone permission is required to speak", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            22 -> {
                val painter = firstArg as Painter
                val bounds = secondArg as TokenBounds
                val scope = arg as DrawScope
                val left = bounds.x
                val top = bounds.y
                // The canvas is moved to the token's top-left corner so the painter draws from (0,
                // 0) at the token's size.
                scope.drawContext.transform.translate(left, top)
                try {
                    val width = bounds.width
                    val height = bounds.height
                    with(painter) {
                        scope.draw(Size(width, height))
                    }
                } finally {
                    // Undoing the translation in finally keeps later drawing in this scope from
                    // being offset, even if the painter throws.
                    scope.drawContext.transform.translate(-left, -top)
                }
                Unit
            }
            23 -> {
                val progress = firstArg as Function0<*>
                val cell = secondArg as BoardCell
                val scope = arg as DrawScope
                // The progress lambda is called on every draw, so the stroke tracks the current
                // animation value.
                val fraction = (progress.invoke() as Number).toFloat()
                // Board is a 15 x 15 grid
                val cellSize = scope.size.width / 15
                // Stroke width grows from 0.16 to 0.24 of a cell as fraction goes from 0 to 1, and
                // alpha grows from 0.55 to 1.0.
                val strokeWidth = (fraction * 0.08f + 0.16f) * cellSize
                val halfStroke = strokeWidth / 2.0f
                val color = Color.White.copy(alpha = fraction * 0.45f + 0.55f)
                // `cell.b` sets the x offset and `cell.a` the y offset; moving in by half the
                // stroke keeps the stroke inside the cell edge.
                val x = cell.b * cellSize + halfStroke
                val y = cell.a * cellSize + halfStroke
                val topLeft = Offset(x, y)
                // The outline spans six cells minus one stroke width: with a width of 600 the cell
                // is 40, and at fraction 0.5 the stroke is 8, so the side is 232, starting at 4 px
                // into the cell.
                val side = 6 * cellSize - strokeWidth
                val rectSize = Size(side, side)
                val corner = cellSize * 0.5f
                scope.drawRoundRect(
                    color = color,
                    topLeft = topLeft,
                    size = rectSize,
                    cornerRadius = CornerRadius(corner, corner),
                    style = Stroke(width = strokeWidth),
                )
                Unit
            }
            24 -> {
                val animatable = firstArg as Animatable<*, *>
                val particles = secondArg as List<ConfettiParticle>
                val scope = arg as DrawScope
                val fraction = (animatable.value as Number).toFloat()
                val unit: Unit
                // Once the animation value reaches 1 nothing is drawn, so the confetti disappears
                // when the animation ends.
                if (fraction >= 1.0f) {
                    unit = Unit
                } else {
                    for (particle in particles) {
                        val delay = particle.delay
                        // Each particle starts after its own delay: with delay 0.2 and fraction
                        // 0.6, (0.6 − 0.2) / 0.8 = 0.5, then scaled by speed, so a speed above 1
                        // can push progress past 1.
                        val progress = ((fraction - delay) / (1.0f - delay)).coerceIn(0.0f, 1.0f) * particle.speed
                        // Particles whose delay has not yet passed have progress 0 and are
                        // skipped.
                        if (!(progress <= 0.0f)) {
                            val width = scope.size.width
                            val startX = particle.startX
                            val driftedX = particle.drift * progress + startX
                            // The sine term adds a sway of 2% of the width, completing two full
                            // swings as progress goes from 0 to 1.
                            val x = (sin(progress * 2.0f * 3.1415927f * 2.0f) * 0.02f + driftedX) * width
                            // Particles start 20 px above the top edge and fall by the full height
                            // per unit of progress.
                            val y = scope.size.height * progress + -20.0f
                            // Alpha fades linearly and is clamped at 0, so particles with progress
                            // at or past 1 are drawn fully transparent.
                            val alpha = (1.0f - progress).coerceIn(0.0f, 1.0f)
                            val degrees = particle.spin * progress
                            val pivot = Offset(x, y)
                            val drawContext: DrawContext = scope.drawContext
                            val previousSize = drawContext.size
                            // The canvas is saved before rotating around the particle's own
                            // position, and restored in finally, so each particle's rotation is
                            // not carried over to the next.
                            drawContext.canvas.save()
                            try {
                                drawContext.transform.rotate(degrees, pivot)
                                scope.drawRect(
                                    color = particle.color.copy(alpha = alpha),
                                    topLeft = Offset(x - 4.0f, y - 7.0f),
                                    size = Size(cos(progress * 9.0f) * 2.0f + 8.0f, 14.0f),
                                )
                            } finally {
                                drawContext.canvas.restore()
                                drawContext.size = previousSize
                            }
                        }
                    }
                    unit = Unit
                }
                unit
            }
            25 -> {
                val transition = firstArg as CardTransition
                val progress = secondArg as State<*>
                val scope = arg as GraphicsLayerScope
                val rotation = transition.rotation
                // At progress 0 the card has no rotation, scale 0.4 and alpha 0; at progress 1 it
                // has the full transition rotation, scale 1.0 and alpha 1.
                scope.rotationZ = (progress.value as Number).toFloat() * rotation
                val scale = (progress.value as Number).toFloat() * 0.6f + 0.4f
                scope.scaleX = scale
                scope.scaleY = scale
                scope.alpha = (progress.value as Number).toFloat()
                Unit
            }
            26 -> {
                val primary = firstArg as Boolean?
                val secondary = secondArg as Boolean?
                val roomState = arg as CylaRaState
                // A null flag keeps the state's current value, so callers can change just one of
                // the two flags.
                roomState.copy(
                    primaryEnabled = primary ?: roomState.primaryEnabled,
                    secondaryEnabled = secondary ?: roomState.secondaryEnabled,
                )
            }
            27 -> {
                CylaRaRepository.resolve(firstArg as RoomParams, secondArg as RoomHandler, arg as String)
            }
            28 -> {
                val player = firstArg as SingleYouTubePlayer
                val listener = secondArg as WatchPlayerListener
                // The listener is added before the handle is built, and the handle gets both the
                // player and the listener.
                player.listeners.add(listener)
                DisposableLambda(3, player, listener)
            }
            else -> {
                // Every kind not matched above, including negative values, lands here.
                val watchState = firstArg as WatchUiState
                val onItemClick = secondArg as (Any?) -> Unit
                val scope = arg as LazyListScope
                // The watch state is cast to the ready state, so any other UI state throws
                // ClassCastException.
                val items = (watchState as WatchReadyState).items
                val keySelector = TableItemLambda(22)
                // The item count comes from the same list that the key and content lambdas index
                // into, so their positions match.
                scope.items(
                    items.size,
                    IndexedListLambda(2, items, keySelector),
                    IndexedListLambda(3, items),
                    composableLambdaInstance(802480018, true, WatchItemContent(items, onItemClick)),
                )
                Unit
            }
        }
    }
}
