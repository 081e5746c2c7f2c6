/*
 * Adapts many view-model and helper methods into one-argument function references, chosen by an
 * integer kind. Each secondary constructor fixes the receiver, owner class, method name, JVM
 * signature and kind that FunctionReferenceImpl stores. invoke branches on kind alone, casts the
 * receiver and argument to the types that branch expects, and then either calls the named method
 * or updates the view model's state directly. A receiver that does not match its kind makes those
 * casts throw ClassCastException.
 */
package live.social

import app.chat.merge.parsePanelRole
import app.feed.reports.CommunitySearchItem
import app.feed.reports.PeopleFilter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiResult
import live.vync.core.network.TransientRetry
import live.vync.features.account.CylaRaLeaveAction
import live.features.cylara.video.InviteStatus
import live.features.cylara.video.StageJoinOffer
import live.vync.features.auth.AddEmailViewModel
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel
import live.vync.features.communities.viewmodel.CommunitySearchViewModel
import live.vync.features.communities.viewmodel.CommunitySettingToggle
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel
import live.vync.features.home.viewmodel.FeedActivityViewModel
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.livestream.gift.GiftPickerViewModel
import live.vync.features.livestream.models.ScheduledRoom
import live.vync.features.livestream.panel.HandLowered
import live.vync.features.livestream.panel.HandRaised
import live.vync.features.livestream.panel.Invited
import live.vync.features.livestream.panel.PanelEvents
import live.vync.features.livestream.panel.PanelRole
import live.vync.features.livestream.panel.PanelSession
import live.vync.features.livestream.panel.RaisedHand
import live.vync.features.livestream.panel.RoleChanged
import live.vync.features.livestream.panel.SeatsChanged
import live.vync.features.livestream.panel.SettingsChanged
import live.vync.features.livestream.viewmodel.LiveTabViewModel
import live.vync.features.location.viewmodel.LocationSelectorViewModel
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel
import live.vync.features.messaging.viewmodel.ChatSearchViewModel
import live.vync.features.messaging.viewmodel.CreateGroupViewModel
import live.vync.features.messaging.viewmodel.SearchDateRange
import live.vync.features.messaging.viewmodel.SearchSender
import live.vync.features.profile.models.FollowUser

/**
 * invoke never reads name or signature, so dispatch rests only on kind. The primary constructor
 * does not check that the receiver's type fits that kind.
 */
class AddGroupMembersFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Arity is 1 because the suspend method takes its Continuation as its only parameter. Kind 1
     * selects the coroutine branch in invoke.
     */
    constructor(receiver: Any?) : this(1, receiver, CylaRaLeaveAction::class.java, "leaveRooms", "leaveRooms(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 1)
    constructor(model: CommunityDetailViewModel) : this(1, model, CommunityDetailViewModel::class.java, "blockUser", "blockUser(Ljava/lang/String;)V", 0, 4)
    constructor(model: FeedViewModel) : this(1, model, FeedViewModel::class.java, "blockUser", "blockUser(Ljava/lang/String;)V", 0, 19)
    constructor(model: FeedViewViewModel) : this(1, model, FeedViewViewModel::class.java, "blockUser", "blockUser(Ljava/lang/String;)V", 0, 17)
    constructor(model: GiftPickerViewModel) : this(1, model, GiftPickerViewModel::class.java, "selectRecipient", "selectRecipient(Ljava/lang/String;)V", 0, 23)
    /**
     * The receiver is the TransientRetry object itself, and the caller picks the kind. Only kinds
     * 2 and 21 reach isTransient in invoke; any other kind would cast this receiver to an
     * unrelated type.
     */
    constructor(kind: Int) : this(1, TransientRetry, TransientRetry::class.java, "isTransient", "isTransient(Llive/vync/core/network/ApiResult;)Z", 0, kind)
    /**
     * Kinds 26, 27 and 28 name their own methods, and every other kind is labelled setQuery. For
     * example, kind 25 gets "setQuery(Ljava/lang/String;)V", which matches the query branch in
     * invoke.
     */
    constructor(model: ChatSearchViewModel, kind: Int) : this(1, model, ChatSearchViewModel::class.java, when (kind) { 26 -> "findPeople"; 27 -> "setSender"; 28 -> "setDates"; else -> "setQuery" }, when (kind) { 26 -> "findPeople(Ljava/lang/String;)V"; 27 -> "setSender(Llive/vync/features/messaging/viewmodel/SearchSender;)V"; 28 -> "setDates(Llive/vync/features/messaging/viewmodel/SearchDateRange;)V"; else -> "setQuery(Ljava/lang/String;)V" }, 0, kind)

    /**
     * A kind with no branch of its own falls to the final else, which treats the receiver as
     * CreateGroupViewModel and the argument as the new group name.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // the suspend reference receives the caller's continuation as its only argument
        0, 1 -> ((receiver as CylaRaLeaveAction)::leaveRooms).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
        // The Boolean result is returned boxed as Any?.
        2, 21 -> TransientRetry.isTransient(p1 as ApiResult<*>)
        // Setting the email also clears the error, so an old error is not shown against new input.
        3 -> { val value = p1 as String; val receiver = receiver as AddEmailViewModel; receiver.email.value = value; receiver.error.value = null; Unit }
        4 -> (receiver as CommunityDetailViewModel).blockUser(p1 as String)
        // Nothing happens when the filter is unchanged. A filter change passes false to
        // updateState, while a query change in the next branch passes true.
        5 -> { val value = p1 as PeopleFilter; val receiver = receiver as CommunityPeopleViewModel; val prev = receiver.state.value; if (value != prev.filter) receiver.updateState(prev.copy(filter = value), false); Unit }
        6 -> { val value = p1 as String; val receiver = receiver as CommunityPeopleViewModel; val prev = receiver.state.value; if (value != prev.query) receiver.updateState(prev.copy(query = value), true); Unit }
        7 -> (receiver as CommunitySearchViewModel).onQueryChanged(p1 as String)
        8 -> (receiver as CommunitySearchViewModel).onFilterSelected(p1 as CommunitySearchItem)
        // Kinds 9 to 13 each send a fixed setting key, with a distinct second toggle argument from
        // 0 to 4.
        9 -> (receiver as CommunitySettingsViewModel).updateCommunity("visibility", CommunitySettingToggle(p1 as Boolean, 1))
        10 -> (receiver as CommunitySettingsViewModel).updateCommunity("allow_new_members", CommunitySettingToggle(p1 as Boolean, 3))
        11 -> (receiver as CommunitySettingsViewModel).updateCommunity("require_approval", CommunitySettingToggle(p1 as Boolean, 2))
        12 -> (receiver as CommunitySettingsViewModel).updateCommunity("post_approval", CommunitySettingToggle(p1 as Boolean, 4))
        13 -> (receiver as CommunitySettingsViewModel).updateCommunity("allow_anonymous_posts", CommunitySettingToggle(p1 as Boolean, 0))
        14 -> (receiver as LiveTabViewModel).toggleReminder(p1 as ScheduledRoom)
        15 -> (receiver as LocationSelectorViewModel).onSearchQueryChanged(p1 as String)
        16 -> (receiver as FeedActivityViewModel).toggleFollow(p1 as FollowUser)
        // The FeedViewViewModel constructor uses kind 17 and the FeedViewModel constructor uses
        // kind 19. Kinds 20 and 18 reach the same calls.
        17, 20 -> (receiver as FeedViewViewModel).blockUser(p1 as String)
        18, 19 -> (receiver as FeedViewModel).blockUser(p1 as String)
        // RoleChanged only changes the role when the event names the current user. A hand's id
        // falls back to the user id when handRaiseId is null. The hand is added only while
        // isHostOrCohost holds for the state and no hand with that id exists yet. Its name falls
        // back to the user id when onChange returns null. HandLowered removes every hand matching
        // either the id or the user, and clears handUpId only for the current user. Invited
        // creates an offer only for a VIEWER without a PROMOTED offer, and raises offerSerial by
        // one (3 → 4), so identical offers still yield distinct states. A null cohostsCanKick
        // leaves the state unchanged.
        22 -> { val event = p1 as PanelEvents; val session = receiver as PanelSession; val me = session.myUserId(); val s = session.state; when (event) { is RoleChanged -> { if (event.userId == me) session.setRole(parsePanelRole(event.role, session.hostMode)) }; is SeatsChanged -> s.update { it.copy(seats = event.seats) }; is HandRaised -> { val handId = event.handRaiseId ?: event.userId; val ghost = session.onChange(event.userId); s.update { state -> val names = ghost?.first ?: event.userId; val photo = ghost?.second; val raised = RaisedHand(handId, event.userId, names, photo, null); if (PanelSession.isHostOrCohost(state) && state.hands.none { it.handRaiseId == handId }) state.copy(hands = state.hands + raised) else state } }; is HandLowered -> { val handId = event.handRaiseId ?: event.userId; s.update { state -> val next = state.hands.filter { it.handRaiseId != handId && it.userId != event.userId }; state.copy(hands = next, handUpId = if (event.userId == me) null else state.handUpId) } }; is Invited -> { if (event.userId == me) s.update { state -> if (state.myRole == PanelRole.VIEWER && state.joinOffer?.origin != InviteStatus.PROMOTED) state.copy(joinOffer = StageJoinOffer(InviteStatus.INVITE, null), offerSerial = state.offerSerial + 1) else state } }; is SettingsChanged -> event.cohostsCanKick?.let { canKick -> s.update { it.copy(cohostsCanKick = canKick) } } }; Unit }
        23 -> (receiver as GiftPickerViewModel).selectRecipient(p1 as String)
        24 -> (receiver as AddGroupMembersViewModel).updateSearchQuery(p1 as String)
        // The query is stored before runSearch reads the state. A query change passes true, while
        // sender and date changes pass false.
        25 -> { val value = p1 as String; val receiver = receiver as ChatSearchViewModel; receiver._uiState.update { it.copy(query = value) }; receiver.runSearch(true) }
        26 -> (receiver as ChatSearchViewModel).findPeople(p1 as String)
        27 -> { val value = p1 as SearchSender; val receiver = receiver as ChatSearchViewModel; receiver._uiState.update { it.copy(sender = value) }; receiver.runSearch(false) }
        // The date range is stored through update like the query and sender. The final else
        // instead replaces the whole group state through a read-then-assign of value.
        28 -> { val value = p1 as SearchDateRange; val receiver = receiver as ChatSearchViewModel; receiver._uiState.update { it.copy(dates = value) }; receiver.runSearch(false) }
        else -> { val value = p1 as String; val receiver = receiver as CreateGroupViewModel; receiver._uiState.value = receiver._uiState.value.copy(groupName = value); Unit }
    }
}
