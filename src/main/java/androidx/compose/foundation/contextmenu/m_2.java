/*
 * Stores the arguments of one of many composable calls in a single object and replays that call
 * when invoked with a Composer and a changed-flags integer. Each constructor puts its arguments
 * into the shared slots g, b, c, n, r, d, e and f and sets the selector a. invoke switches on a,
 * casts the slots back to the types that constructor stored, and calls the matching composable
 * with the supplied Composer. Cases 0 to 3 pass the incoming integer through and return the
 * callee's result. Every later case ignores that integer, rebuilds the flags from a stored value
 * and returns Unit.INSTANCE.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import app.chat.model.CommunitySharePreviewData;
import app.chat.model.SharePreviewData;
import app.chat.model.FeedSharePreviewData;
import app.chat.model.ProfileSharePreviewData;
import app.chat.model.LiveRoomSharePreviewData;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.vync.features.explore.models.ExploreUser;
import live.vync.features.explore.screens.ExploreUserCardKt;
import live.social.features.home.models.Feed;
import live.vync.features.livestream.components.molecules.LiveMoreSheetComponents;
import live.vync.features.livestream.components.organisms.LivestreamScreenEffectsKt;
import live.vync.features.livestream.gift.combo.ComboLayerKt;
import live.vync.features.messaging.components.molecules.CommunityMessageBubbleKt;
import live.vync.features.messaging.components.molecules.LiveRoomBubbles;
import live.vync.features.messaging.components.molecules.ConversationCardKt;
import live.vync.features.messaging.components.molecules.FeedMessageBubbleKt;
import live.vync.features.messaging.components.molecules.ProfileMessageBubbleKt;
import live.social.features.messaging.models.Conversation;
import live.vync.features.profile.components.ProfileInputFieldKt;
import live.vync.features.search.components.molecules.SearchFeedCardKt;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.settings.components.organisms.BlockedUsersListKt;
import live.vync.features.video.components.VideoFeedMoreMenuKt;

import combo.ComboEventFlow;

/* Recompose lambda shared by several composables; the field a selects which one is invoked again. */
public final class m_2 implements Function2 {
    /**
     * Selector read by invoke. Most constructors fix it, but two take it from the caller, so a
     * caller-supplied value must name a case whose casts match what that constructor stored;
     * otherwise invoke throws ClassCastException.
     */
    public final int a;
    /**
     * General slot whose type depends on the selector: a label, a preview, a list, a user, colors,
     * a scope or a callback. Each case casts it back to the type its constructor stored.
     */
    public final Object g;
    /**
     * The single boolean of each wrapped call, such as enabled, expanded, selected or visible,
     * depending on the constructor.
     */
    public final boolean d;
    /**
     * Usually a Function0 callback, but the State-based constructor stores a State here, and case
     * 7 casts it back to State.
     */
    public final Object b;
    /**
     * Holds the Modifier in all constructors but two: the State one stores a State, which case 7
     * reads, and the visibility one stores a Function0, which case 6 reads.
     */
    public final Object c;
    public final Object n;
    public final Object r;
    /**
     * Usually the caller's changed flags, which later cases OR with 1 before replay. In the State
     * constructor it holds the plain count argument instead.
     */
    public final int e;
    /**
     * Usually the default-argument bitmask, passed through unchanged as the last argument. In the
     * State constructor it holds the changed flags, because that call takes no defaults mask.
     */
    public final int f;

    /**
     * Selector 7 swaps the roles of e and f: e carries the count and f the changed flags, so case
     * 7 must read them that way round.
     */
    public m_2(State firstState, String label, boolean enabled, State secondState, State thirdState, int count, State fourthState, int changed) {
        this.a = 7;
        this.n = firstState;
        this.g = label;
        this.d = enabled;
        this.c = secondState;
        this.r = thirdState;
        this.e = count;
        this.b = fourthState;
        this.f = changed;
    }

    public m_2(ToggleableState state, Function0<Unit> onClick, Modifier modifier, boolean enabled, CheckboxColors colors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.a = 1;
        this.g = state;
        this.b = onClick;
        this.c = modifier;
        this.d = enabled;
        this.n = colors;
        this.r = interactionSource;
        this.e = changed;
        this.f = defaults;
    }

    public m_2(ExposedDropdownMenuBoxScope scope, boolean expanded, Function0<Unit> onDismissRequest, Modifier modifier, ScrollState scrollState, Function3<? super ExposedDropdownMenuBoxScope, ? super Composer, ? super Integer, Unit> content, int changed, int defaults) {
        this.a = 2;
        this.g = scope;
        this.d = expanded;
        this.b = onDismissRequest;
        this.c = modifier;
        this.n = scrollState;
        this.r = content;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * The selector comes from the caller. Cases 9, 11 and 13 share this slot layout, with n read
     * as a Function1 and b and r as Function0. Each of them casts g to its own preview subtype, so
     * a selector that doesn't match the actual subtype fails in invoke.
     */
    public m_2(SharePreviewData preview, boolean enabled, Function1<? super String, Unit> onAction, Modifier modifier, Function0<Unit> onClick, Function0<Unit> onLongClick, int changed, int defaults, int selector) {
        this.a = selector;
        this.g = preview;
        this.d = enabled;
        this.n = onAction;
        this.c = modifier;
        this.b = onClick;
        this.r = onLongClick;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * The selector comes from the caller. n and r are typed only as Function, so they can hold
     * either the Function1 and Function2 pair that case 15 reads or the two Function0 callbacks
     * that the default branch reads.
     */
    public m_2(Object item, Function0<Unit> onClick, Function firstAction, Function secondAction, boolean enabled, Modifier modifier, int changed, int defaults, int selector) {
        this.a = selector;
        this.g = item;
        this.b = onClick;
        this.n = firstAction;
        this.r = secondAction;
        this.d = enabled;
        this.c = modifier;
        this.e = changed;
        this.f = defaults;
    }

    public m_2(String label, String value, String placeholder, Function0<Unit> onClick, boolean enabled, Modifier modifier, int changed, int defaults) {
        this.a = 14;
        this.g = label;
        this.n = value;
        this.r = placeholder;
        this.b = onClick;
        this.d = enabled;
        this.c = modifier;
        this.e = changed;
        this.f = defaults;
    }

    public m_2(String title, Function0<Unit> onClick, Function0<Unit> onSecondaryClick, Modifier modifier, boolean enabled, Function0<Unit> onTertiaryClick, int changed, int defaults) {
        this.a = 4;
        this.g = title;
        this.b = onClick;
        this.n = onSecondaryClick;
        this.c = modifier;
        this.d = enabled;
        this.r = onTertiaryClick;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Selector 0 keeps onClick in b and the leading icon in r. Case 0 passes them to h in the
     * order label, enabled, colors, modifier, r, b.
     */
    public m_2(String label, boolean enabled, ContextMenuColors colors, Modifier modifier, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> leadingIcon, Function0<Unit> onClick, int changed, int defaults) {
        this.a = 0;
        this.g = label;
        this.d = enabled;
        this.n = colors;
        this.c = modifier;
        this.r = leadingIcon;
        this.b = onClick;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Selector 16 keeps the item-click callback in n, the item action in r and the dismiss
     * callback in b. The list is handed on as stored, whether or not it is empty.
     */
    public m_2(List<Conversation> items, Function1<? super Conversation, Unit> onItemClick, Modifier modifier, boolean enabled, Function1<? super String, Unit> onItemAction, Function0<Unit> onDismiss, int changed, int defaults) {
        this.a = 16;
        this.g = items;
        this.n = onItemClick;
        this.c = modifier;
        this.d = enabled;
        this.r = onItemAction;
        this.b = onDismiss;
        this.e = changed;
        this.f = defaults;
    }

    public m_2(List events, boolean enabled, ComboEventFlow comboEventFlow, Function1<? super Long, Unit> onComboEnd, Modifier modifier, Function1<? super Boolean, Unit> onActiveChange, int changed, int defaults) {
        this.a = 8;
        this.g = events;
        this.d = enabled;
        this.n = comboEventFlow;
        this.r = onComboEnd;
        this.c = modifier;
        this.b = onActiveChange;
        this.e = changed;
        this.f = defaults;
    }

    public m_2(Function0<Unit> onClick, Modifier modifier, boolean enabled, IconButtonColors colors, MutableInteractionSource interactionSource, Function2<? super Composer, ? super Integer, Unit> content, int changed, int defaults) {
        this.a = 3;
        this.b = onClick;
        this.c = modifier;
        this.d = enabled;
        this.g = colors;
        this.n = interactionSource;
        this.r = content;
        this.e = changed;
        this.f = defaults;
    }

    public m_2(ExploreUser user, boolean enabled, Function1<? super ExploreUser, Unit> onUserClick, Function1<? super ExploreUser, Unit> onFollowClick, Function1<? super ExploreUser, Unit> onMessageClick, Modifier modifier, int changed, int defaults) {
        this.a = 5;
        this.g = user;
        this.d = enabled;
        this.n = onUserClick;
        this.r = onFollowClick;
        this.b = onMessageClick;
        this.c = modifier;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Selector 10 puts the conversation in n and the title in g, the reverse of the usual
     * item-in-g layout, so case 10 reads them from those slots.
     */
    public m_2(Conversation conversation, String title, boolean selected, String subtitle, Function0<Unit> onClick, Modifier modifier, int changed, int defaults) {
        this.a = 10;
        this.n = conversation;
        this.g = title;
        this.d = selected;
        this.r = subtitle;
        this.b = onClick;
        this.c = modifier;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Selector 6 stores no Modifier. The four item callbacks are spread over g, n, c and r, and
     * case 6 passes them in that order after d and b.
     */
    public m_2(boolean visible, Function0<Unit> onDismiss, Function0<Unit> onFirstItem, Function0<Unit> onSecondItem, Function0<Unit> onThirdItem, Function0<Unit> onFourthItem, int changed, int defaults) {
        this.a = 6;
        this.d = visible;
        this.b = onDismiss;
        this.g = onFirstItem;
        this.n = onSecondItem;
        this.c = onThirdItem;
        this.r = onFourthItem;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Selector 12 stores onJoin in r and onLongClick in n, the opposite of the other preview
     * bubbles, so it cannot share the caller-selected constructor's layout.
     */
    public m_2(LiveRoomSharePreviewData preview, boolean enabled, Function3<? super Boolean, ? super LiveRoomSharePreviewData, ? super String, Unit> onJoin, Modifier modifier, Function0<Unit> onClick, Function0<Unit> onLongClick, int changed, int defaults) {
        this.a = 12;
        this.g = preview;
        this.d = enabled;
        this.r = onJoin;
        this.c = modifier;
        this.b = onClick;
        this.n = onLongClick;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Takes the Composer and changed integer as untyped Objects. A non-Composer or non-Integer
     * argument fails at the casts, and a null changed throws NullPointerException when unboxed,
     * even in the cases that then discard the value.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // A selector not matched by any case falls through to default, so any value outside 0 to
        // 16 replays VideoFeedMoreMenu.
        switch (this.a) {
            case 0:
                String label = (String) this.g;
                boolean enabled = this.d;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.n;
                // Cases 0 to 3 forward the incoming changed integer unaltered and return whatever
                // the callee returns rather than Unit.INSTANCE.
                return ContextMenuUiKt.h(label, enabled, contextMenuColors, (Modifier) this.c, (Function3) this.r, (Function0) this.b, this.e, this.f, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                ToggleableState toggleableState = (ToggleableState) this.g;
                return CheckboxKt.b(toggleableState, (Function0) this.b, (Modifier) this.c, this.d, (CheckboxColors) this.n, (MutableInteractionSource) this.r, this.e, this.f, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                ExposedDropdownMenuBoxScope exposedDropdownMenuBoxScope = (ExposedDropdownMenuBoxScope) this.g;
                // Static call on the scope type, with the stored scope passed as its first
                // argument ahead of the expanded flag.
                return ExposedDropdownMenuBoxScope.a(exposedDropdownMenuBoxScope, this.d, (Function0) this.b, (Modifier) this.c, (ScrollState) this.n, (Function3) this.r, this.e, this.f, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // For selector 3, g holds the colors and n the interaction source, unlike case 1,
                // where n holds the colors.
                return IconButtonKt.d((Function0) this.b, (Modifier) this.c, this.d, (IconButtonColors) this.g, (MutableInteractionSource) this.n, (Function2) this.r, this.e, this.f, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                ((Integer) changed).intValue();
                // From here on, the incoming integer is unboxed only for its cast check and then
                // discarded. The stored flags get bit 0 set before updateChangedFlags: a stored e
                // of 6 becomes 7, while 7 stays 7. Compose treats bit 0 as forcing recomposition
                // of the replayed call.
                WatchTheatreControlsKt.WatchTheatreHeader((String) this.g, (Function0) this.b, (Function0) this.n, (Modifier) this.c, this.d, (Function0) this.r, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changed).intValue();
                ExploreUserCardKt.ExploreUserCard((ExploreUser) this.g, this.d, (Function1) this.n, (Function1) this.r, (Function1) this.b, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 6:
                ((Integer) changed).intValue();
                // Arguments follow the callee's order rather than the slot names: d, then b, then
                // g, n, c and r as the four item callbacks.
                LiveMoreSheetComponents.LiveMoreSheet(this.d, (Function0) this.b, (Function0) this.g, (Function0) this.n, (Function0) this.c, (Function0) this.r, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 7:
                ((Integer) changed).intValue();
                // Unlike the other replays, the flags come from f, e is passed as the count
                // argument, and no trailing defaults mask follows.
                LivestreamScreenEffectsKt.BattleVideoDebugEffects((State) this.n, (String) this.g, this.d, (State) this.c, (State) this.r, this.e, (State) this.b, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.f | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) changed).intValue();
                // The ComboEventFlow in n and both Function1 callbacks in r and b are passed on as
                // stored. b is the active-change callback, given last before the Composer.
                ComboLayerKt.ComboLayer((List) this.g, this.d, (ComboEventFlow) this.n, (Function1) this.r, (Modifier) this.c, (Function1) this.b, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 9:
                ((Integer) changed).intValue();
                // Casts g to the community preview subtype; any other SharePreviewData subtype
                // reaching this case throws ClassCastException.
                CommunityMessageBubbleKt.CommunityMessageBubble((CommunitySharePreviewData) this.g, this.d, (Function1) this.n, (Modifier) this.c, (Function0) this.b, (Function0) this.r, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 10:
                ((Integer) changed).intValue();
                // Reads the conversation from n and the title from g, matching the swapped slots
                // of the selector 10 constructor.
                ConversationCardKt.ConversationCard((Conversation) this.n, (String) this.g, this.d, (String) this.r, (Function0) this.b, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 11:
                ((Integer) changed).intValue();
                FeedMessageBubbleKt.FeedMessageBubble((FeedSharePreviewData) this.g, this.d, (Function1) this.n, (Modifier) this.c, (Function0) this.b, (Function0) this.r, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 12:
                ((Integer) changed).intValue();
                // Passes r as the Function3 join callback and n as the long-click handler,
                // matching the swapped slots of its constructor.
                LiveRoomBubbles.LiveRoomMessageBubble((LiveRoomSharePreviewData) this.g, this.d, (Function3) this.r, (Modifier) this.c, (Function0) this.b, (Function0) this.n, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 13:
                ((Integer) changed).intValue();
                // Same layout as cases 9 and 11, but g must be the profile preview subtype.
                ProfileMessageBubbleKt.ProfileMessageBubble((ProfileSharePreviewData) this.g, this.d, (Function1) this.n, (Modifier) this.c, (Function0) this.b, (Function0) this.r, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 14:
                ((Integer) changed).intValue();
                // Value and placeholder come from n and r. The onClick in b precedes enabled, so
                // the call order differs from the constructor's field order.
                ProfileInputFieldKt.ProfileInputField((String) this.g, (String) this.n, (String) this.r, (Function0) this.b, this.d, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 15:
                ((Integer) changed).intValue();
                // Requires n to be a Function1 and r a Function2. The Object-item constructor does
                // not check this, so a wrong selector shows up here as ClassCastException.
                SearchFeedCardKt.SearchFeedCard((SearchResultItem) this.g, (Function0) this.b, (Function1) this.n, (Function2) this.r, this.d, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            case 16:
                ((Integer) changed).intValue();
                // Passes the list from g, then n as the item-click callback, the Modifier, d, r as
                // the item action and b as the dismiss callback.
                BlockedUsersListKt.BlockedUsersList((List) this.g, (Function1) this.n, (Modifier) this.c, this.d, (Function1) this.r, (Function0) this.b, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                // Reached for every selector not matched above. It expects g to be a Feed and b, n
                // and r to be Function0 callbacks.
                VideoFeedMoreMenuKt.VideoFeedMoreMenu((Feed) this.g, (Function0) this.b, (Function0) this.n, (Function0) this.r, this.d, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return Unit.INSTANCE;
        }
    }
}
