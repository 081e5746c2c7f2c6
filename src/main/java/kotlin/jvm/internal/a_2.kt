/*
 * Runs one of many small one-argument actions, chosen by caseIndex and applied to the stored
 * captured value and the call's argument. Each call casts captured and arg to the types its branch
 * expects, so a mismatched pairing fails with a ClassCastException. The branches cover drawing and
 * graphics-layer callbacks, disposable-effect setup, state reducers that return modified copies,
 * view-model input setters, and predicates over combo sessions. The object keeps no state of its
 * own, and every effect lands on the captured object or on what arg refers to.
 */
package kotlin.jvm.internal

import timber.log.Timber
import reporting.ErrorReporter
import drawing.DrawHelpers
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.k1_2
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.chat.support.ScopeFactory
import app.compose.StateEffect
import io.livekit.android.room.track.VideoTrack
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import live.vync.core.components.decor.DecorPaths
import live.vync.core.components.decor.PathFillStyle
import live.vync.core.documents.PdfDocument
import live.vync.core.outbox.OutboxService
import live.vync.core.outbox.OutboxWorker
import live.vync.core.outbox.scheduleOutboxDrain
import live.social.features.cylara.CylaRaDraft
import live.vync.features.cylara.game.ludo.model.LudoSeat
import live.vync.features.cylara.game.ludo.realtime.LudoRealtime
import live.vync.features.cylara.game.presence.RoomGameWatcher
import live.vync.features.cylara.game.realtime.GameRealtime
import live.vync.features.cylara.game.ui.table.ActiveCardFlight
import live.vync.features.cylara.manager.CylaRaState
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.models.SpeakerInvitation
import live.vync.features.cylara.repository.CylaRaRepository
import live.features.cylara.video.InviteStatus
import live.features.cylara.video.RebindReset
import live.features.cylara.video.StageJoinOffer
import live.vync.features.auth.AddPhoneViewModel
import live.vync.features.auth.OtpVerifyViewModel
import live.vync.features.chat.viewmodel.ChatViewModel
import live.vync.features.editor.cinema.EditorColors
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedPoll
import live.social.features.home.models.UserSpeculation
import live.vync.features.home.viewmodel.AIComposeViewModel
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.livestream.components.molecules.ResolutionAwareRenderer
import live.vync.features.livestream.gift.GiftQueue
import live.vync.features.livestream.gift.combo.ComboCut
import live.vync.features.livestream.gift.combo.ComboSender
import live.vync.features.livestream.gift.combo.ComboSession

/**
 * Holds one captured value and a branch number fixed at construction, so a single type can stand
 * in for many one-argument functions; invoke may run any number of times with the same pairing.
 */
class a_2(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // Passes both values straight to TypeReference.a and returns whatever it returns.
            0 -> TypeReference.a(captured as TypeReference, arg as KTypeProjection)
            1 -> {
                val paths = (captured as DecorPaths).paths
                val scope = arg as DrawScope
                // Both values come to 15dp in pixels, so with density 2 each is 30px.
                val contentPadPx = with(scope) { 15.dp.toPx() }
                val flowerPx = with(scope) { 15.dp.toPx() }
                with(scope.drawContext) {
                    val before = size
                    canvas.save()
                    try {
                        // Moves the origin to flowerPx from the right edge; on a 300px-wide canvas
                        // at density 2 that is x = 270.
                        transform.translate(
                            left = transform.size.width - flowerPx,
                            top = 0f,
                        )
                        // Path coordinates are multiplied by the 15dp pixel value, so a path point
                        // at (1, 1) lands 30px right of and below the shifted origin at density 2.
                        transform.scale(
                            scaleX = contentPadPx,
                            scaleY = contentPadPx,
                            pivot = Offset.Zero,
                        )
                        for (i in paths.indices) {
                            val pf = paths[i] as PathFillStyle
                            scope.drawPath(
                                path = pf.path,
                                color = pf.color,
                                style = pf.drawStyle,
                            )
                        }
                    } finally {
                        // Runs in finally so the saved canvas and its size are restored even when
                        // a path fails to draw.
                        DrawHelpers.restoreCanvas(this, before)
                    }
                }
                Unit
            }
            2 -> {
                val t = arg as Throwable
                val doc = captured as PdfDocument
                // Ignores the throwable and cancels the document's scope with a null cause.
                ScopeFactory.cancel(doc.scope, null)
                Unit
            }
            3 -> scheduleOutboxDrain(captured as OutboxService, arg as Long)
            4 -> {
                val w = arg as DisposableEffectScope
                val watcher = captured as RoomGameWatcher?
                watcher?.start()
                // Cases 5 and 8 follow the same start-then-wrap pattern with selectors 4 and 5.
                StateEffect(watcher, 3)
            }
            5 -> {
                val d = arg as DisposableEffectScope
                val ludoRealtime = captured as LudoRealtime
                ludoRealtime.start()
                StateEffect(ludoRealtime, 4)
            }
            6 -> {
                val off = arg as Density
                val pair = captured as Pair<*, *>
                // Each component rounds to the nearest integer: (12.6, -3.4) becomes (13, -3). A
                // NaN component makes roundToInt throw.
                IntOffset(
                    (pair.first as Number).toFloat().roundToInt(),
                    (pair.second as Number).toFloat().roundToInt(),
                )
            }
            7 -> {
                val graphicsLayer = arg as GraphicsLayerScope
                // Seats whose left flag is set are drawn at 45% opacity and all others fully
                // opaque.
                graphicsLayer.alpha = if ((captured as LudoSeat).left) {
                    0.45f
                } else {
                    1f
                }
                Unit
            }
            8 -> {
                val d = arg as DisposableEffectScope
                val realtime = captured as GameRealtime
                realtime.start()
                StateEffect(realtime, 5)
            }
            9 -> {
                val gfx = arg as GraphicsLayerScope
                val flight = captured as ActiveCardFlight
                // The rotation value is read each time the layer block runs.
                gfx.rotationZ = flight.rotation.value
                Unit
            }
            10 -> {
                val partial = captured as RebindReset
                val state = arg as CylaRaState
                // Both paths turn video discussion off; only clearOffer also drops the stage offer
                // and the pending flag.
                if (partial.clearOffer) {
                    state.copy(
                        stageJoinOffer = null,
                        isStageJoinPending = false,
                        isVideoDiscussion = false,
                    )
                } else {
                    state.copy(isVideoDiscussion = false)
                }
            }
            11 -> {
                val invitation = captured as SpeakerInvitation
                val state = arg as CylaRaState
                when {
                    // Outside video discussion the invitation is stored as is and the offer is
                    // left alone.
                    !state.isVideoDiscussion -> state.copy(speakerInvitation = invitation)
                    else -> {
                        var offer = state.stageJoinOffer
                        // Inside video discussion the invitation is not stored. An audience member
                        // without a PROMOTED offer gets a fresh INVITE offer naming the inviter, a
                        // PROMOTED offer is kept, and other roles keep whatever offer they had,
                        // including null.
                        if (state.currentUserRole == CylaRaRole.AUDIENCE && offer?.origin != InviteStatus.PROMOTED) {
                            offer = StageJoinOffer(
                                origin = InviteStatus.INVITE,
                                inviterName = invitation.inviterName,
                            )
                        }
                        state.copy(stageJoinOffer = offer)
                    }
                }
            }
            // The thumbnail URL may be null and is passed through unchanged.
            12 -> CylaRaRepository.buildStartRoomRequest(
                draft = captured as CylaRaDraft,
                thumbnailUrl = arg as String?,
            )
            13 -> {
                val nowTick = arg as Long
                captured as MutableLongState
                captured.longValue = nowTick
                Unit
            }
            14 -> {
                arg as SemanticsPropertyReceiver
                captured as ContentType
                arg.contentType = captured
                Unit
            }
            15 -> {
                val input = arg as String
                captured as AddPhoneViewModel
                // Keeps only digit characters, so "+1 (555) 01" becomes "155501"; any earlier
                // error is then cleared.
                val digits = input.filter(Character::isDigit).toString()
                val _phoneInput = captured.phoneInput
                _phoneInput.value = digits
                captured.error.value = null
                Unit
            }
            16 -> {
                val input = arg as String
                captured as OtpVerifyViewModel
                val _otpCodeState = captured.otpCodeState
                // The OTP text is stored unfiltered, and the error message is cleared alongside
                // it.
                _otpCodeState.value = input
                captured.errorMessageState.value = null
                Unit
            }
            17 -> {
                val conversations = arg as List<*>
                val chatViewModel = captured as ChatViewModel
                chatViewModel.nameUntitledConversations(conversations)
                Unit
            }
            18 -> {
                val delta = arg as Float
                val ref = captured as Ref.FloatRef
                // Adds to the shared ref, so whoever else holds it sees the running total of all
                // deltas.
                ref.element += delta
                Unit
            }
            19 -> {
                val scope = arg as DrawScope
                val waveform = captured as FloatArray
                val width = scope.size.width
                val height = scope.size.height
                val size = waveform.size
                // An empty waveform or a zero width draws nothing.
                if (size > 0 && width > 0f) {
                    // bars are separated by a fixed 2px gap and are at least 1px wide
                    val barWidth = ((width - (size - 1) * 2f) / size).coerceAtLeast(1f)
                    for (i in 0 until size) {
                        val value = waveform[i].coerceIn(0f, 1f)
                        // Values are clamped to 0..1 and bars are at least 3px tall; with height
                        // 40, a value of 0.5 gives a 20px bar.
                        val barHeight = max(3f, value * height)
                        val color = EditorColors.waveform.copy(alpha = 0.55f)
                        // Bars step by barWidth + 2 and are centred vertically: a 20px bar in a
                        // 40px height starts at y = 10.
                        val topLeft = Offset(
                            (barWidth + 2f) * i,
                            (height - barHeight) / 2f,
                        )
                        scope.drawRoundRect(
                            color = color,
                            topLeft = topLeft,
                            size = Size(barWidth, barHeight),
                            cornerRadius = CornerRadius(barWidth / 2f),
                        )
                    }
                }
                Unit
            }
            20 -> {
                val prompt = arg as String
                val vm = captured as AIComposeViewModel
                val _promptState = vm.promptState
                _promptState.value = prompt
                Unit
            }
            21 -> {
                val optionId = arg as String
                val list = captured as SnapshotStateList<String>
                val isSelected = list.contains(optionId)
                // Toggles membership. Only the first matching entry is removed if the list holds
                // duplicates.
                if (isSelected) list.remove(optionId) else list.add(optionId)
                Unit
            }
            22 -> {
                val action = arg as String
                val vm = captured as FeedViewViewModel
                vm.handleAction(action)
                Unit
            }
            23 -> {
                val feed = arg as Feed
                val speculation = captured as UserSpeculation
                // A null count is treated as 0, so null becomes 1 and 4 becomes 5.
                feed.copy(speculationCount = (feed.speculationCount ?: 0) + 1, userSpeculation = speculation)
            }
            24 -> {
                val feed = arg as Feed
                val updatedPoll = captured as FeedPoll
                // Returns the same Feed object when the poll is already equal, so no copy is made.
                if (feed.poll != updatedPoll) feed.copy(poll = updatedPoll) else feed
            }
            25 -> {
                val renderer = arg as ResolutionAwareRenderer
                val track = captured as VideoTrack
                // If removeRenderer throws, release is skipped; the exception is reported and not
                // rethrown.
                try {
                    track.removeRenderer(renderer)
                    renderer.release()
                } catch (e: Exception) {
                    Timber.tag("LivestreamVideoView")
                    ErrorReporter.report(e, "Failed to remove video renderer")
                }
                Unit
            }
            26 -> {
                val giftEventId = arg as String
                val giftQueue = captured as GiftQueue
                giftQueue.dismiss(giftEventId)
                Unit
            }
            27 -> {
                val ghost = arg as DisposableEffectScope
                // Builds the effect result around the captured value with selector 9.
                StateEffect(captured as k1_2, 9)
            }
            28 -> {
                val session = arg as ComboSession
                val sender = captured as ComboSender
                // True only when the session is not the sender's current one, has no pending count
                // of its own, and the sender also counts none for it.
                session !== sender.current && session.pending == 0 && sender.pendingCountFor(session) == 0
            }
            else -> {
                // Any caseIndex outside 0 to 28, negative values included, lands here. It checks
                // whether the cut belongs to the captured session, comparing by reference and not
                // by equality.
                val target = captured as ComboSession
                (arg as ComboCut).session === target
            }
        }
    }
}
