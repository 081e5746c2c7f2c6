/*
 * Holds every argument of LandscapeRoomOverlay and replays the call whenever Compose invokes it
 * with a Composer. Compose calls it to restart the overlay's group, and the boxed changed-int it
 * receives is unboxed but unused. Four changed-flag words are normalised through
 * RecomposeScopeImplKt.updateChangedFlags, with the lowest bit set only on the first. Two further
 * flag words are forwarded untouched. Nothing is validated or copied, so the overlay receives the
 * same lists, boxed integers and callbacks captured at construction.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LandscapeRoomOverlayRenderer implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * Stored by reference, so later changes to the list are visible to the overlay on the next
     * replay.
     */
    public final List messages;
    /**
     * Boxed Integer values such as this one may be null and are passed through as they are, never
     * unboxed here.
     */
    public final Integer viewerCount;
    public final Integer likeCount;
    public final String thumbnailUrl;
    public final Integer pinnedCount;
    public final Integer maxGuests;
    public final Function0 onClose;
    public final String hostName;
    /**
     * Snapshot of the host's follow flags at construction. A replay renders this exact snapshot
     * even if the host's state has since changed.
     */
    public final HostFollowState followState;
    public final Function0 onFollowClick;
    public final Function0 onShareClick;
    public final int status;
    public final List reactions;
    public final Function0 onReactionClick;
    public final Function0 onSendMessage;
    public final Function0 onMuteClick;
    public final Function0 onSettingsClick;
    public final Function0 onGiftClick;
    public final Function1 onMessageSelect;
    public final Function1 onTextChange;
    public final Modifier modifier;
    public final String footerText;
    public final String footerHint;
    public final String placeholder;
    public final Function2 onMessageContent;
    public final Function2 onOverlayContent;
    /**
     * A primitive long, so it always has a value. It is forwarded as the overlay's twenty-ninth
     * argument.
     */
    public final long durationMillis;
    public final List pinnedMessages;
    public final List pendingMessages;
    public final live.vync.features.cylara.components.molecules.ChatMessageMapper layoutState;
    /**
     * The four changedFlags words belong to the overlay's long parameter list and are the only
     * values passed through updateChangedFlags.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * extraFlags and extraFlags1 are passed as the last two arguments without normalisation.
     */
    public final int extraFlags;
    public final int extraFlags1;

    /**
     * Parameters are stored in the same order the overlay expects. A new parameter must be added
     * here, as a field and in the call in invoke at the same position, or the call will no longer
     * line up.
     */
    public LandscapeRoomOverlayRenderer(String title, String subtitle, List messages, Integer viewerCount, Integer likeCount, String thumbnailUrl, Integer pinnedCount, Integer maxGuests, Function0 onClose, String hostName, HostFollowState followState, Function0 onFollowClick, Function0 onShareClick, int status, List reactions, Function0 onReactionClick, Function0 onSendMessage, Function0 onMuteClick, Function0 onSettingsClick, Function0 onGiftClick, Function1 onMessageSelect, Function1 onTextChange, Modifier modifier, String footerText, String footerHint, String placeholder, Function2 onMessageContent, Function2 onOverlayContent, long durationMillis, List pinnedMessages, List pendingMessages, live.vync.features.cylara.components.molecules.ChatMessageMapper layoutState, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3, int extraFlags, int extraFlags1) {
        this.title = title;
        this.subtitle = subtitle;
        this.messages = messages;
        this.viewerCount = viewerCount;
        this.likeCount = likeCount;
        this.thumbnailUrl = thumbnailUrl;
        this.pinnedCount = pinnedCount;
        this.maxGuests = maxGuests;
        this.onClose = onClose;
        this.hostName = hostName;
        this.followState = followState;
        this.onFollowClick = onFollowClick;
        this.onShareClick = onShareClick;
        this.status = status;
        this.reactions = reactions;
        this.onReactionClick = onReactionClick;
        this.onSendMessage = onSendMessage;
        this.onMuteClick = onMuteClick;
        this.onSettingsClick = onSettingsClick;
        this.onGiftClick = onGiftClick;
        this.onMessageSelect = onMessageSelect;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.footerText = footerText;
        this.footerHint = footerHint;
        this.placeholder = placeholder;
        this.onMessageContent = onMessageContent;
        this.onOverlayContent = onOverlayContent;
        this.durationMillis = durationMillis;
        this.pinnedMessages = pinnedMessages;
        this.pendingMessages = pendingMessages;
        this.layoutState = layoutState;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.extraFlags = extraFlags;
        this.extraFlags1 = extraFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Only the first word gets bit 0 set. For example, a stored 2 is normalised as 3, while
        // the other three words keep their stored bits.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // Many neighbouring parameters share a type: six consecutive Function0 callbacks, strings
        // and Integers. Reordering any of them still compiles but silently swaps what the overlay
        // shows or does, so keep this call aligned with the constructor.
        LandscapeRoomOverlayKt.LandscapeRoomOverlay(this.title, this.subtitle, this.messages, this.viewerCount, this.likeCount, this.thumbnailUrl, this.pinnedCount, this.maxGuests, this.onClose, this.hostName, this.followState, this.onFollowClick, this.onShareClick, this.status, this.reactions, this.onReactionClick, this.onSendMessage, this.onMuteClick, this.onSettingsClick, this.onGiftClick, this.onMessageSelect, this.onTextChange, this.modifier, this.footerText, this.footerHint, this.placeholder, this.onMessageContent, this.onOverlayContent, this.durationMillis, this.pinnedMessages, this.pendingMessages, this.layoutState, composer2, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, updateChangedFlags4, this.extraFlags, this.extraFlags1);
        return Unit.INSTANCE;
    }
}
