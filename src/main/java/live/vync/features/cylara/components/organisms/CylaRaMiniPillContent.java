/*
 * Pairs with CylaRaMiniPillKt.CylaRaMiniPill: the eleven UI arguments and three flag words are
 * fixed at construction, and each invoke passes them back unchanged apart from the flag adjustment
 * below.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for CylaRaMiniPill: replays the call with the arguments captured from the last
 * composition.
 */
public final class CylaRaMiniPillContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean isActive;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final boolean isMuted;
    public final String imageUrl;
    public final boolean isSpeaking;
    public final Function0 onMicToggle;
    public final Function2 trailingContent;
    /**
     * changedFlags and changedFlagsExtra carry the per-parameter change bits for the call, split
     * across two words, while defaultFlags marks which arguments take their defaults.
     */
    public final int changedFlags;
    public final int changedFlagsExtra;
    public final int defaultFlags;

    public CylaRaMiniPillContent(String title, String subtitle, boolean isActive, Function0 onClick, Function0 onDismiss, Modifier modifier, boolean isMuted, String imageUrl, boolean isSpeaking, Function0 onMicToggle, Function2 trailingContent, int changedFlags, int changedFlagsExtra, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.isActive = isActive;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.isMuted = isMuted;
        this.imageUrl = imageUrl;
        this.isSpeaking = isSpeaking;
        this.onMicToggle = onMicToggle;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Setting bit 0 of the first flag word, so that 0x10 becomes 0x11, forces the replayed
        // call to run rather than skip. Both flag words pass through updateChangedFlags, while
        // defaultFlags goes through unchanged and the invoke's own second argument is ignored.
        CylaRaMiniPillKt.CylaRaMiniPill(this.title, this.subtitle, this.isActive, this.onClick, this.onDismiss, this.modifier, this.isMuted, this.imageUrl, this.isSpeaking, this.onMicToggle, this.trailingContent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
