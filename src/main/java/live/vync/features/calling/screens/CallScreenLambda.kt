/*
 * Packs up to nine captured values and an integer kind into one function object, then picks a
 * branch on kind each time it is invoked: kind 0 selects a call participant, 1 fills the chat
 * message list, 2 sets accessibility semantics, 3 runs a conversation DAO statement, 4 handles an
 * attachment choice, 5 builds the rewards home list, and any other kind wires an ExoPlayer into a
 * disposable effect. The secondary constructors store their arguments in the fixed slots that
 * their branch reads back. The argument type each branch casts to must match the kind, or the cast
 * throws.
 */
package live.vync.features.calling.screens

import android.content.Context
import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.muxer.a_2
import database.DatabaseConnection
import effects.DisposeCallback
import java.io.File
import launcher.ResultLauncher
import live.social.R
import live.vync.core.mentions.ui.ItemKeyExtractor
import live.vync.features.cylara.components.molecules.LazyItemSectionContent
import live.vync.features.cylara.components.molecules.ScopedComposableDispatcher
import live.vync.features.cylara.watch.EmptyDisposableEffect
import live.vync.features.auth.navigation.ListItemKeyLambda
import live.vync.features.chat.components.ListItemAccessor
import live.vync.features.chat.components.MessageItemContent
import live.vync.features.chat.components.ThinkingLambda3
import live.vync.features.chat.models.AssistantThinking
import live.vync.features.chat.viewmodel.ChatViewModel
import live.vync.features.chat.viewmodel.Content
import live.vync.features.communities.screens.ListItemContent
import live.vync.features.home.components.organisms.SectionContentLambda
import live.vync.features.home.video.VideoPlayerPool
import live.vync.features.home.video.VideoQualities
import live.vync.features.livestream.components.organisms.NavigationAction
import live.vync.features.messaging.components.organisms.AttachmentAction
import live.vync.features.messaging.database.ConversationDao_Impl
import live.vync.features.rewards.v2.home.ReadyState
import live.vync.features.rewards.v2.home.RewardsHomeActionsLambda
import live.vync.features.rewards.v2.home.RewardsHomeCardLambda
import live.vync.features.rewards.v2.home.RewardsHomeItemLambda
import live.vync.features.rewards.v2.home.RewardsHomeRowLambda
import live.vync.features.rewards.v2.home.rewardsSection
import live.vync.features.video.components.VideoPlayerListener
import live.vync.features.video.components.currentVideoState
import live.vync.features.video.components.setBuffering
import permissions.PermissionUtils
import app.rewards.model.RewardKind
import app.rewards.model.RewardsHome

/** Shared callback whose behaviour is selected by [kind]; the captured values are kept in order. */
class CallScreenLambda(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?,
  val sixth: Any?,
  val seventh: Any?,
  val eighth: Any?,
  val ninth: Any?,
  val kind: Int,
) : (Any?) -> Any? {

  /**
   * Builds the attachment handler as kind 4; for example documentLauncher goes into slot sixth and
   * pickerType into slot first, which is exactly where branch 4 reads them.
   */
  constructor(
    documentLauncher: ResultLauncher,
    pickerType: MutableState<*>,
    pickerVisible: MutableState<*>,
    context: Context,
    cameraLauncher: ResultLauncher,
    permissionLauncher: ResultLauncher,
    photoFile: MutableState<*>,
    photoUri: MutableState<*>,
    dialogVisible: MutableState<*>,
  ) : this(
    pickerType,
    pickerVisible,
    photoFile,
    photoUri,
    dialogVisible,
    documentLauncher,
    context,
    cameraLauncher,
    permissionLauncher,
    4,
  )

  /**
   * Builds the chat list content as kind 1; the two states take slots first and second, so content
   * lands in third and displayName in ninth, matching branch 1's reads.
   */
  constructor(
    content: Content,
    thinking: AssistantThinking,
    context: Context,
    userId: String,
    viewModel: ChatViewModel,
    onAction: Function1<*, *>,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    displayName: String,
  ) : this(
    firstState,
    secondState,
    content,
    thinking,
    context,
    userId,
    viewModel,
    onAction,
    displayName,
    1,
  )

  /**
   * Builds the player setup as kind 6, which no numbered branch matches, so it runs the else
   * branch; player goes into sixth, pool into seventh, activeState into eighth and progressState
   * into ninth.
   */
  constructor(
    player: ExoPlayer?,
    pool: VideoPlayerPool,
    activeState: State<*>,
    bufferingState: MutableState<*>,
    videoState: MutableState<*>,
    progressState: MutableFloatState,
    startedState: MutableState<*>,
    durationState: MutableState<*>,
    positionState: MutableState<*>,
  ) : this(
    bufferingState,
    videoState,
    startedState,
    durationState,
    positionState,
    player,
    pool,
    activeState,
    progressState,
    6,
  )

  /**
   * Branches 0, 1, 2 and 5 return Unit, branch 3 returns whatever executeStatement returns, branch
   * 4 returns Unit or null, and the else branch returns a dispose result.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(argument: Any?): Any? {
    return when (kind) {
      0 -> {
        // The id is always stored in the first state, even for the local participant, before any
        // focus handling.
        val participantId = argument as String
        (first as MutableState<String>).value = participantId
        // The local participant needs no remote focus handling.
        if (participantId != "__local__") {
          // Runs only for remote ids; slots second through ninth must all hold MutableState values
          // or the casts fail.
          focusParticipant(
            second as MutableState<Any?>,
            third as MutableState<Any?>,
            fourth as MutableState<Any?>,
            fifth as MutableState<Any?>,
            sixth as MutableState<Any?>,
            seventh as MutableState<Any?>,
            eighth as MutableState<Any?>,
            ninth as MutableState<Any?>,
            participantId,
          )
        }
        Unit
      }
      1 -> {
        // All nine slots are read up front so the item lambdas below capture plain locals rather
        // than this object.
        val content = third as Content
        val thinking = fourth as AssistantThinking
        val context = fifth as Context
        val userId = sixth as String
        val viewModel = seventh as ChatViewModel
        val onAction = eighth as Function1<Any?, Any?>
        val firstState = first as MutableState<Any?>
        val secondState = second as MutableState<Any?>
        val displayName = ninth as String
        val scope = argument as LazyListScope
        // The typing indicator is added before the messages, so it sits at the top of the list
        // while the assistant is thinking.
        if (content.isThinking) {
          scope.item(key = "typing") { ThinkingLambda3(thinking, 1)(this) }
        }
        // Newest messages come first in the list.
        val messages = content.messages.asReversed()
        val keyLambda = ListItemKeyLambda(21)
        val typeLambda = ListItemKeyLambda(22)
        // The item count follows messages.size, so an empty message list adds no message items and
        // only the typing item can appear.
        scope.items(
          messages.size,
          ItemKeyExtractor(messages, 29, keyLambda),
          ListItemAccessor(messages, 0, typeLambda),
        ) { index ->
          MessageItemContent(
            messages,
            content,
            context,
            userId,
            viewModel,
            onAction,
            firstState,
            secondState,
            displayName,
          )(this, index)
        }
        Unit
      }
      2 -> {
        // Used by the primary constructor only; slot first holds the spoken description of the
        // element.
        val description = first as String
        val receiver = argument as SemanticsPropertyReceiver
        receiver.contentDescription = description
        // Each label in slots second to fifth is paired with the callback in the slot four places
        // later, so second goes with sixth and fifth goes with ninth.
        receiver.customActions = listOf(
          CustomAccessibilityAction(second as String, NavigationAction(23, sixth as () -> Unit)),
          CustomAccessibilityAction(third as String, NavigationAction(24, seventh as () -> Unit)),
          CustomAccessibilityAction(fourth as String, NavigationAction(25, eighth as () -> Unit)),
          CustomAccessibilityAction(fifth as String, NavigationAction(26, ninth as () -> Unit)),
        )
        Unit
      }
      // The nine strings are passed in slot order, first to ninth, followed by the connection
      // taken from the argument.
      3 -> ConversationDao_Impl.executeStatement(
        first as String,
        second as String,
        third as String,
        fourth as String,
        fifth as String,
        sixth as String,
        seventh as String,
        eighth as String,
        ninth as String,
        argument as DatabaseConnection,
      )
      4 -> {
        val documentLauncher = sixth as ResultLauncher
        val pickerType = first as MutableState<AttachmentAction>
        val pickerVisible = second as MutableState<Boolean>
        val context = seventh as Context
        val cameraLauncher = eighth as ResultLauncher
        val permissionLauncher = ninth as ResultLauncher
        val photoFile = third as MutableState<File>
        val photoUri = fourth as MutableState<Any?>
        val dialogVisible = fifth as MutableState<Boolean>
        // The action is matched by ordinal, so reordering the AttachmentAction constants changes
        // which branch each choice takes.
        when ((argument as AttachmentAction).ordinal) {
          0 -> {
            // The photo file goes into the app cache directory with a millisecond timestamp in its
            // name, so each capture gets its own file.
            val file = File(context.cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
            val uri = FileProvider.d(context, file, context.packageName + ".fileprovider")
            // Both the file and its uri are stored before any launch, so a later result callback
            // can find where the photo was written.
            photoFile.value = file
            photoUri.value = uri
            // Ask for the camera permission first when it is not granted yet.
            if (PermissionUtils.checkPermission(context, "android.permission.CAMERA") == 0) {
              cameraLauncher.launch(uri)
            } else {
              permissionLauncher.launch("android.permission.CAMERA")
            }
          }
          1 -> {
            // The image and video choices only change state; the picker opens wherever
            // pickerVisible is observed.
            pickerType.value = AttachmentAction.IMAGE
            pickerVisible.value = true
          }
          2 -> {
            pickerType.value = AttachmentAction.VIDEO
            pickerVisible.value = true
          }
          3 -> dialogVisible.value = true
          // The wildcard type lets the document launcher accept a file of any type.
          4 -> documentLauncher.launch(arrayOf("*/*"))
          else -> {
            a_2.n()
            // Any ordinal past 4 ends the call with null instead of Unit.
            return null
          }
        }
        Unit
      }
      5 -> {
        val home = first as RewardsHome
        val readyState = second as ReadyState
        val topPrimaryAction = third as () -> Unit
        val topSecondaryAction = fourth as () -> Unit
        val topTertiaryAction = fifth as () -> Unit
        val streakAction = sixth as () -> Unit
        val growPrimaryAction = seventh as () -> Unit
        val growSecondaryAction = eighth as () -> Unit
        val historyAction = ninth as () -> Unit
        val scope = argument as LazyListScope
        // The item keys fix the order of the list: top, today, streak, mission, earn,
        // getting_started, grow, milestones, history; optional sections simply drop out of that
        // order.
        scope.item(key = "top") {
          RewardsHomeCardLambda(readyState, topPrimaryAction, topSecondaryAction, topTertiaryAction)(this)
        }
        scope.item(key = "today") { RewardsHomeItemLambda(home, 1)(this) }
        // The streak row is shown only when there is at least one streak day.
        if (!home.streak.days.isEmpty()) {
          scope.item(key = "streak") { j_2(21, home, streakAction)(this) }
        }
        scope.item(key = "mission") { RewardsHomeRowLambda(readyState, 1)(this) }
        // The earn, getting-started and milestone lists are read from readyState.home, while the
        // today and streak rows use the home value from slot first.
        val current = readyState.home
        // Items whose kind is UNKNOWN are dropped, and a section that ends up empty is left out
        // entirely.
        val earnItems = current.earnItems.filter { it.kind != RewardKind.UNKNOWN }
        if (!earnItems.isEmpty()) {
          rewardsSection(scope, "earn", R.string.rewards_v2_earn_today_title) {
            j_2(22, earnItems, home)(this)
          }
        }
        // gettingStarted may be null; both null and all-UNKNOWN lists skip the section.
        val gettingStarted = current.gettingStarted?.filter { it.kind != RewardKind.UNKNOWN }
        if (gettingStarted != null && !gettingStarted.isEmpty()) {
          rewardsSection(scope, "getting_started", R.string.rewards_v2_getting_started_title) {
            ListItemContent(gettingStarted, 5)(this)
          }
        }
        val values = PaddingValues(vertical = 4.dp)
        // The grow row is always added and is given the padding and actions content built here.
        val actionsContent: @Composable () -> Unit = {
          RewardsHomeActionsLambda(readyState, growPrimaryAction, home, growSecondaryAction)()
        }
        scope.item(key = "grow") {
          SectionContentLambda(R.string.rewards_v2_grow_title, values, actionsContent)(this)
        }
        val milestones = current.milestones.filter { it.kind != RewardKind.UNKNOWN }
        if (!milestones.isEmpty()) {
          rewardsSection(scope, "milestones", R.string.rewards_v2_milestones_title) {
            LazyItemSectionContent(3, milestones)(this)
          }
        }
        // The history row is always added last, with the history callback from slot ninth.
        scope.item(key = "history") { ScopedComposableDispatcher(16, historyAction)(this) }
        Unit
      }
      else -> {
        val player = sixth as ExoPlayer?
        val pool = seventh as VideoPlayerPool
        val activeState = eighth as State<Any?>
        val bufferingState = first as MutableState<Boolean>
        val videoState = second as MutableState<Any?>
        val progressState = ninth as MutableFloatState
        val startedState = third as MutableState<Boolean>
        val durationState = fourth as MutableState<Long>
        val positionState = fifth as MutableState<Long>
        // This cast only checks that the branch runs inside a disposable effect; the scope itself
        // is not used further.
        argument as DisposableEffectScope
        if (player != null) {
          val listener = VideoPlayerListener(
            player,
            activeState,
            bufferingState,
            videoState,
            progressState,
            startedState,
            pool,
            durationState,
          )
          player.addListener(listener)
          // The video state is seeded from the player right away rather than waiting for the
          // listener's first event.
          videoState.value = currentVideoState(player)
          // Buffering is only refreshed while playback has not started; for example, it is set to
          // true when the player state is STATE_BUFFERING or the player is loading.
          if (!startedState.value) {
            setBuffering(bufferingState, player.playbackState == Player.STATE_BUFFERING || player.isLoading)
          }
          // A player that is already playing is treated as started, with buffering cleared and its
          // track qualities published to the pool.
          if (player.isPlaying) {
            startedState.value = true
            setBuffering(bufferingState, false)
            // An empty quality list becomes null, so the pool keeps its earlier qualities.
            val qualities = VideoQualities.availableQualities(player.currentTracks).takeIf { !it.isEmpty() }
            if (qualities != null) {
              pool.availableQualities.updateState(null, qualities)
            }
            val videoSize = player.videoSize
            val width = videoSize.width
            // Quality is looked up only when both sides are positive; a 1280x720 size is passed
            // on, while a 0x0 size before the first frame is skipped.
            if (width > 0) {
              val height = videoSize.height
              if (height > 0) {
                val quality = VideoQualities.qualityForSize(width, height)
                if (quality != null) {
                  pool.currentQuality.updateState(null, quality.toInt())
                }
              }
            }
          }
          // These values are taken once at setup; Media3 reports C.TIME_UNSET as the duration when
          // it is not known yet.
          durationState.value = player.duration
          positionState.value = player.currentPosition
          // The dispose result is built from the same player and listener that were registered
          // above.
          DisposeCallback(13, player, listener)
        } else {
          // Without a player, no listener is added and an empty dispose result is returned.
          EmptyDisposableEffect(1)
        }
      }
    }
  }
}
