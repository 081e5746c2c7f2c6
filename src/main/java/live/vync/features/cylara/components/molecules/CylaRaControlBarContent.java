/*
 * Stores every argument of one CylaRaControlBar call so that the same composable can be called
 * again later with nothing but a composer and a changed int. The constructor captures the values.
 * invoke forwards them to CylaRaControlBarKt.CylaRaControlBar in the same order. Only the three
 * change-flag words are rewritten on the way through, each passed through updateChangedFlags. The
 * final flags word is forwarded as it was captured.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.CylaRaAction;
import live.vync.features.cylara.models.CylaRaRole;

/**
 * Calls CylaRaControlBar again with the arguments captured at construction, taking only a
 * composer and a changed int. Every captured value is final, so each call renders the same inputs.
 */
public final class CylaRaControlBarContent implements Function2 {
    public final CylaRaRole role;
    public final boolean isHost;
    public final boolean isMuted;
    public final boolean canSpeak;
    public final int level;
    public final Function0 onMute;
    public final Function0 onLeave;
    public final Function0 onRaiseHand;
    public final Function0 onInvite;
    public final Function0 onSettings;
    public final Modifier modifier;
    public final Function0 onShare;
    public final Function0 onReport;
    public final Function0 onEnd;
    public final String title;
    public final Function1 onEmoji;
    public final boolean isExpanded;
    public final boolean isLive;
    public final Function0 onClose;
    public final boolean showBadge;
    public final Function0 onOpenChat;
    public final CylaRaAction state;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onChange;
    /**
     * changedFlags, changedFlags1 and changedFlags2 are the packed change-flag words from the
     * captured call. invoke never forwards them raw; each one goes through updateChangedFlags
     * first.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Unlike the three changed words, this word is passed to CylaRaControlBar exactly as captured,
     * as its last argument.
     */
    public final int flags;

    /**
     * Only stores its arguments. The parameter order mirrors the argument order that invoke uses
     * for CylaRaControlBar, which keeps the two easy to check against each other.
     */
    public CylaRaControlBarContent(CylaRaRole role, boolean isHost, boolean isMuted, boolean canSpeak, int level, Function0 onMute, Function0 onLeave, Function0 onRaiseHand, Function0 onInvite, Function0 onSettings, Modifier modifier, Function0 onShare, Function0 onReport, Function0 onEnd, String title, Function1 onEmoji, boolean isExpanded, boolean isLive, Function0 onClose, boolean showBadge, Function0 onOpenChat, CylaRaAction state, List items, Function1 onSelect, Function1 onChange, int changedFlags, int changedFlags1, int changedFlags2, int flags) {
        this.role = role;
        this.isHost = isHost;
        this.isMuted = isMuted;
        this.canSpeak = canSpeak;
        this.level = level;
        this.onMute = onMute;
        this.onLeave = onLeave;
        this.onRaiseHand = onRaiseHand;
        this.onInvite = onInvite;
        this.onSettings = onSettings;
        this.modifier = modifier;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onEnd = onEnd;
        this.title = title;
        this.onEmoji = onEmoji;
        this.isExpanded = isExpanded;
        this.isLive = isLive;
        this.onClose = onClose;
        this.showBadge = showBadge;
        this.onOpenChat = onOpenChat;
        this.state = state;
        this.items = items;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        ((Number) rawChanged).intValue();
        // The changed int received by this call is unboxed and then discarded. All flags come from
        // the captured fields instead.
        Composer composer = (Composer) rawComposer;
        // Bit 0 is set in the first word only, before updating. For example, a captured
        // changedFlags of 6 is passed to updateChangedFlags as 7, while changedFlags1 and
        // changedFlags2 keep their bits as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The composer is inserted after onChange and before the three updated words, matching the
        // parameter layout CylaRaControlBar expects.
        CylaRaControlBarKt.CylaRaControlBar(this.role, this.isHost, this.isMuted, this.canSpeak, this.level, this.onMute, this.onLeave, this.onRaiseHand, this.onInvite, this.onSettings, this.modifier, this.onShare, this.onReport, this.onEnd, this.title, this.onEmoji, this.isExpanded, this.isLive, this.onClose, this.showBadge, this.onOpenChat, this.state, this.items, this.onSelect, this.onChange, composer, updatedFlags, updatedFlags1, updatedFlags2, this.flags);
        // Function2 must return an Object, so the Unit singleton is returned after rendering.
        return Unit.INSTANCE;
    }
}
