/*
 * Serves as one shared function object that does one of several jobs, chosen by the integer `kind`
 * that each secondary constructor fixes. The jobs are handling a tap on a participant, filling
 * lazy lists (conversations, gifts, account rows, level and style sections), consuming a picked
 * list and setting slider semantics. Each constructor stores its arguments in the seven generic
 * slots in its own order, and the matching branch of `invoke` casts them back out of those same
 * slots. A constructor and its branch must therefore be edited together, and a wrong slot only
 * fails at runtime with a ClassCastException. The argument `o` is also cast differently per kind,
 * and `invoke` returns Unit in every branch.
 */
package live.vync.features.livestream.components.organisms

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.p_2
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import kotlin.enums.EnumEntries
import live.vync.features.cylara.components.molecules.ComposableSlotLambda
import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.livestream.gift.GiftColors
import live.vync.features.livestream.gift.GiftRoleUtils
import live.vync.features.livestream.gift.gifterTitleItems
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.panel.LivestreamPanelState
import live.vync.features.livestream.panel.PanelRole
import live.vync.features.livestream.panel.identitiesBySeat
import live.vync.features.messaging.components.organisms.ItemKeyMapper
import live.vync.features.messaging.events.EventMapper
import live.vync.features.messaging.screens.ChatListMappers
import live.vync.features.messaging.screens.ConversationListItemContent
import live.vync.features.messaging.screens.ListItemKeySelector
import live.vync.features.messaging.screens.handlePickedItems
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.messaging.viewmodel.ConversationsLoadedState
import live.vync.features.postgifts.GiftItemContent
import live.vync.features.postgifts.PostGiftsController
import live.vync.features.postgifts.PostGiftsControllerState
import live.vync.features.settings.components.organisms.TextSizeSliderChange
import live.vync.features.settings.models.AccountEmailState
import live.vync.features.settings.models.AccountPhoneState
import live.vync.features.wallet.GifterStanding
import live.vync.features.wallet.HostStanding
import live.vync.features.wallet.gifts.GiftsSectionLambda
import live.vync.features.wallet.gifts.LevelTabItemsLambda
import live.vync.features.wallet.gifts.LevelTabKt2

/**
 * Shared callback for several screens; [kind] selects which list, semantics or click
 * handling is run, and the remaining fields hold the values that handling needs.
 */
@Suppress("UNCHECKED_CAST")
class LazyContentBuilder private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 3 stores its arguments out of parameter order: `firstState` goes to slot one, `uiState`
     * to slot two, `secondState` to slot three and `text` to slot four, and the branch in `invoke`
     * reads them back in that layout.
     */
    constructor(
        uiState: State<PostGiftsControllerState>,
        handle: CoroutineScope,
        controller: PostGiftsController,
        text: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(3, firstState, uiState, secondState, text, handle, controller, thirdState)

    /**
     * Kind 4 expects a SemanticsPropertyReceiver in `invoke`, and `stateLabels` needs a label at
     * every index `selectedIndex` can hold, because it is indexed directly.
     */
    constructor(
        description: String,
        stateLabels: ArrayList<String>,
        entries: EnumEntries<*>,
        selectedIndex: MutableIntState,
        handle: CoroutineScope,
        changeState: MutableState<*>,
        currentState: State<*>,
    ) : this(4, changeState, stateLabels, handle, description, entries, selectedIndex, currentState)

    /**
     * Kind 0 expects a participant identity String in `invoke`, and `participants` is read back
     * only as a State, so its value is never written here.
     */
    constructor(
        panelState: LivestreamPanelState?,
        selfIdentity: String?,
        hostIdentity: String?,
        onParticipantClick: (String) -> Unit,
        participants: MutableState<List<ParticipantInfo>>,
        seatIds: List<String>,
        selectedParticipant: MutableState<AudioParticipantInfo?>,
    ) : this(0, participants, panelState, selectedParticipant, selfIdentity, hostIdentity, onParticipantClick, seatIds)

    /**
     * Kind 1 expects a LazyListScope and adds one row per conversation, plus an optional loading
     * row.
     */
    constructor(
        loadedState: ConversationsLoadedState,
        viewModel: ConversationListViewModel,
        onOpen: (Any?) -> Unit,
        firstState: State<*>,
        onAction: (Any?) -> Unit,
        secondState: State<*>,
        mutableState: MutableState<*>,
    ) : this(1, mutableState, loadedState, onAction, viewModel, firstState, onOpen, secondState)

    /**
     * Kind 5 stores only data and callbacks that are passed unchanged into the single list item it
     * adds.
     */
    constructor(
        phoneState: AccountPhoneState,
        onPhoneClick: () -> Unit,
        emailState: AccountEmailState,
        onEmailClick: () -> Unit,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
    ) : this(5, firstAction, phoneState, secondAction, onPhoneClick, emailState, onEmailClick, thirdAction)

    /**
     * Kind 6 has no branch of its own in `invoke`; it is handled by the `else` branch, as is any
     * kind above 5.
     */
    constructor(
        hostStanding: HostStanding?,
        styleEnabled: Boolean?,
        gifterStanding: GifterStanding,
        colors: GiftColors,
        ladder: RoomLevelLadder,
        onLevelAction: (Any?) -> Unit,
        onStyleChange: (Any?) -> Unit,
    ) : this(6, colors, hostStanding, ladder, styleEnabled, gifterStanding, onLevelAction, onStyleChange)

    /**
     * Kind 2 expects a List in `invoke`, and `picking` is the only slot it writes directly.
     */
    constructor(
        picking: MutableState<Boolean>,
        source: State<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(2, picking, source, firstState, secondState, thirdState, fourthState, fifthState)

    /**
     * Every cast below assumes `o` and the slots match the constructor that set `kind`. A mismatch
     * throws instead of being skipped.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val panelState = second as LivestreamPanelState?
                val selfIdentity = fourth as String?
                val hostIdentity = fifth as String?
                val onParticipantClick = sixth as (String) -> Unit
                val participants = first as State<List<ParticipantInfo>>
                val seatIds = seventh as List<String>
                val selectedParticipant = third as MutableState<AudioParticipantInfo?>
                val identity = o as String
                val info = participants.value.firstOrNull { it.identity == identity }
                // `&&` binds tighter than `||`, so the tap is forwarded unless the viewer is HOST
                // or COHOST and the identity is known and is not the viewer's own. For example, a
                // host tapping their own tile is forwarded, and a null `panelState` is always
                // forwarded because its role reads as null.
                if (panelState?.role != PanelRole.HOST && panelState?.role != PanelRole.COHOST || info == null ||
                    identity == selfIdentity
                ) {
                    onParticipantClick(identity)
                } else {
                    // Each seat id is looked up in the result, so a participant only counts as
                    // seated if one of `seatIds` maps to their identity.
                    val seatIdentities = identitiesBySeat(participants.value)
                    // A participant holding a seat counts as a speaker.
                    val onSeat = seatIds.any { seatIdentities[it] == identity }
                    // Selecting a participant replaces the whole value with a fresh copy of the
                    // participant's fields plus a derived role.
                    selectedParticipant.value = AudioParticipantInfo(
                        sid = info.sid,
                        identity = info.identity,
                        name = info.name,
                        avatarUrl = info.avatarUrl,
                        role = if (info.identity != hostIdentity && !info.isHost) {
                            // The role is resolved in priority order: host (by identity or flag),
                            // then a case-insensitive COHOST or SPEAKER role string, then a seat,
                            // then AUDIENCE. A participant whose role string is "speaker" is a
                            // SPEAKER even without a seat.
                            if (GiftRoleUtils.roleOf(info).equals("COHOST", ignoreCase = true)) {
                                CylaRaRole.COHOST
                            } else if (GiftRoleUtils.roleOf(info).equals("SPEAKER", ignoreCase = true)) {
                                CylaRaRole.SPEAKER
                            } else if (onSeat) {
                                CylaRaRole.SPEAKER
                            } else {
                                CylaRaRole.AUDIENCE
                            }
                        } else {
                            // A match on `hostIdentity` or the `isHost` flag wins before the role
                            // string is ever consulted.
                            CylaRaRole.HOST
                        },
                        isMicrophoneEnabled = info.isMicrophoneEnabled,
                        metadata = info.metadata,
                        participantId = info.participantId,
                    )
                }
            }
            1 -> {
                val loadedState = second as ConversationsLoadedState
                val viewModel = fourth as ConversationListViewModel
                val onOpen = sixth as (Any?) -> Unit
                val firstState = fifth as State<*>
                val onAction = third as (Any?) -> Unit
                val secondState = seventh as State<*>
                val mutableState = first as MutableState<*>
                // The conversation list is read once, when this builder runs, so the row count and
                // the item lambdas share that same snapshot.
                val scope = o as LazyListScope
                val conversations = loadedState.conversations
                val eventMapper = EventMapper(9)
                // The arguments are positional for `items(count, key, contentType, itemContent)`,
                // so the first mapper supplies keys and the second supplies content types.
                scope.items(
                    conversations.size,
                    ItemKeyMapper(conversations, 14, eventMapper),
                    ItemKeyMapper(conversations, 15),
                    composableLambdaInstance(
                        802480018, true,
                        ConversationListItemContent(
                            conversations, viewModel, onOpen, firstState, onAction, secondState, mutableState
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The fixed key allows at most one loading row, always after the last
                // conversation.
                if (loadedState.hasMore) {
                    scope.item(
                        key = "load_more_indicator",
                        content = composableLambdaInstance(-2126806951, true, p_2(viewModel, 16))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
            }
            2 -> {
                val picking = first as MutableState<Boolean>
                val source = second as State<*>
                val firstState = third as MutableState<*>
                val secondState = fourth as MutableState<*>
                val thirdState = fifth as MutableState<*>
                val fourthState = sixth as MutableState<*>
                val fifthState = seventh as MutableState<*>
                val items = o as List<*>
                // Picking is switched off before the check, so an empty result still ends the
                // picking state while doing no other work.
                picking.value = false
                if (items.isNotEmpty()) {
                    handlePickedItems(source, firstState, secondState, thirdState, fourthState, fifthState, items)
                }
            }
            3 -> {
                val uiState = second as State<PostGiftsControllerState>
                val handle = fifth as CoroutineScope
                val controller = sixth as PostGiftsController
                val text = fourth as String
                val firstState = first as MutableState<*>
                val secondState = third as MutableState<*>
                val thirdState = seventh as MutableState<*>
                val scope = o as LazyListScope
                // Gifts are read from the current state when the list is built, so the count and
                // the row lambdas see the same list.
                val gifts = uiState.value.gifts
                val mappers = ChatListMappers(20)
                scope.items(
                    gifts.size,
                    ListItemKeySelector(gifts, 8, mappers),
                    ListItemKeySelector(gifts, 9),
                    composableLambdaInstance(
                        802480018, true,
                        GiftItemContent(gifts, uiState, handle, controller, text, firstState, secondState, thirdState)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            4 -> {
                val description = fourth as String
                val stateLabels = second as ArrayList<String>
                val entries = fifth as EnumEntries<*>
                val selectedIndex = sixth as MutableIntState
                val handle = third as CoroutineScope
                val changeState = first as MutableState<*>
                val currentState = seventh as State<*>
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentDescription = description
                // The spoken state is the label at the selected position, for example
                // `stateLabels[2]` when the index is 2.
                receiver.stateDescription = stateLabels[selectedIndex.intValue]
                // Steps counts the positions strictly between the ends. With 5 entries the range
                // is 0..4 and the steps are 5 - 2 = 3, for the interior values 1, 2 and 3.
                receiver.progressBarRangeInfo = ProgressBarRangeInfo(
                    selectedIndex.intValue.toFloat(),
                    0.0f..entries.lastIndex.toFloat(),
                    entries.size - 2
                )
                // Accessibility set-progress requests are routed to the same change logic used by
                // the slider.
                receiver.setProgress(
                    action = TextSizeSliderChange(entries, handle, selectedIndex, changeState, currentState)
                )
            }
            // Exactly one unkeyed row is added, holding all the account callbacks.
            5 -> {
                val phoneState = second as AccountPhoneState
                val onPhoneClick = fourth as () -> Unit
                val emailState = fifth as AccountEmailState
                val onEmailClick = sixth as () -> Unit
                val firstAction = first as () -> Unit
                val secondAction = third as () -> Unit
                val thirdAction = seventh as () -> Unit
                (o as LazyListScope).item(
                    content = composableLambdaInstance(
                        -723794729, true,
                        ComposableSlotLambda(
                            phoneState, onPhoneClick, emailState, onEmailClick, firstAction, secondAction, thirdAction
                        )
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
            else -> {
                // This branch builds the level section for kind 6, and it still casts every slot
                // without checking `kind`.
                val hostStanding = second as HostStanding?
                val styleEnabled = fourth as Boolean?
                val gifterStanding = fifth as GifterStanding
                val colors = first as GiftColors
                val ladder = third as RoomLevelLadder
                val onLevelAction = sixth as (Any?) -> Unit
                val onStyleChange = seventh as (Any?) -> Unit
                val scope = o as LazyListScope
                // Rows appear in a fixed order: header, optional room level, speaking styles, chat
                // bubbles, optional style switch, then titles. Each uses a distinct string key.
                scope.item(
                    key = "header",
                    content = composableLambdaInstance(-1514549111, true, GiftsSectionLambda(gifterStanding, colors, 2))
                        as @Composable LazyItemScope.() -> Unit
                )
                // The room level row exists only when a host standing is present.
                if (hostStanding != null) {
                    scope.item(
                        key = "room_level",
                        content = composableLambdaInstance(
                            -2022010204, true,
                            LevelTabItemsLambda(0, hostStanding, ladder, colors, onLevelAction)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                scope.item(
                    key = "speaking_styles",
                    content = composableLambdaInstance(2096715648, true, GiftsSectionLambda(gifterStanding, colors, 0))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    key = "chat_bubbles",
                    content = composableLambdaInstance(1736255937, true, GiftsSectionLambda(gifterStanding, colors, 1))
                        as @Composable LazyItemScope.() -> Unit
                )
                // A null `styleEnabled` hides the switch, while both true and false show it with
                // that value.
                if (styleEnabled != null) {
                    scope.item(
                        key = "style_switch",
                        content = composableLambdaInstance(
                            -242090277, true,
                            a_2(styleEnabled, onStyleChange, colors, 28)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                // The title heading and its rows are added together, and only when there is at
                // least one title.
                if (gifterStanding.titles.isNotEmpty()) {
                    scope.item(key = "title", content = LevelTabKt2.titleContent)
                    scope.gifterTitleItems(gifterStanding, colors, true)
                }
            }
        }
        // Every branch ends here, so callers always get Unit back.
        return Unit
    }
}
