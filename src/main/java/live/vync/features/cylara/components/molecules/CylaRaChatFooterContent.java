/*
 * Holds every argument of one CylaRaChatFooter call so Compose can invoke it again with a new
 * Composer. The fields mirror the footer's parameters one to one, and invoke forwards them in the
 * same order with the saved change and default masks.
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
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.models.CylaRaRole;

/**
 * Restart lambda that re-runs CylaRaChatFooter with the arguments captured from the original
 * call.
 */
public final class CylaRaChatFooterContent implements Function2 {
    public final List items;
    public final CylaRaRole role;
    public final boolean micEnabled;
    public final boolean handRaised;
    public final boolean canSpeak;
    public final boolean chatEnabled;
    public final int badgeCount;
    public final Function1 onSendMessage;
    public final Function0 onMicClick;
    public final Function0 onHandClick;
    public final Function0 onGiftClick;
    public final Function0 onMoreClick;
    public final Modifier modifier;
    public final boolean isHost;
    public final boolean showEmojiBar;
    public final Function1 onEmojiSelected;
    public final Function3 startContent;
    public final Function3 endContent;
    /**
     * Change mask for the first group of parameters; invoke sets its lowest bit before forwarding.
     */
    public final int changed;
    /**
     * Change mask for the remaining parameters, forwarded through updateChangedFlags with no bit
     * added.
     */
    public final int changed1;
    /**
     * Default mask, forwarded untouched so parameters left at defaults stay defaulted on the
     * rerun.
     */
    public final int defaults;

    public CylaRaChatFooterContent(List items, CylaRaRole role, boolean micEnabled, boolean handRaised, boolean canSpeak, boolean chatEnabled, int badgeCount, Function1 onSendMessage, Function0 onMicClick, Function0 onHandClick, Function0 onGiftClick, Function0 onMoreClick, Modifier modifier, boolean isHost, boolean showEmojiBar, Function1 onEmojiSelected, Function3 startContent, Function3 endContent, int changed, int changed1, int defaults) {
        this.items = items;
        this.role = role;
        this.micEnabled = micEnabled;
        this.handRaised = handRaised;
        this.canSpeak = canSpeak;
        this.chatEnabled = chatEnabled;
        this.badgeCount = badgeCount;
        this.onSendMessage = onSendMessage;
        this.onMicClick = onMicClick;
        this.onHandClick = onHandClick;
        this.onGiftClick = onGiftClick;
        this.onMoreClick = onMoreClick;
        this.modifier = modifier;
        this.isHost = isHost;
        this.showEmojiBar = showEmojiBar;
        this.onEmojiSelected = onEmojiSelected;
        this.startContent = startContent;
        this.endContent = endContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The Compose-supplied int is ignored and the captured masks are used instead. For example, a
     * captured changed of 6 is sent as updateChangedFlags(7). Most parameters share types such as
     * boolean, Function0 and Function3, so reordering arguments here would still compile but hand
     * values to the wrong parameters.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer composer2 = (Composer) composer;
        CylaRaChatFooterKt.CylaRaChatFooter(this.items, this.role, this.micEnabled, this.handRaised, this.canSpeak, this.chatEnabled, this.badgeCount, this.onSendMessage, this.onMicClick, this.onHandClick, this.onGiftClick, this.onMoreClick, this.modifier, this.isHost, this.showEmojiBar, this.onEmojiSelected, this.startContent, this.endContent, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
