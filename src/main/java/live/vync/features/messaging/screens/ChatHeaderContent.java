/*
 * Restart lambda for the chat header composable. It captures every argument of one ChatHeader call
 * together with the caller's change masks. When Compose invokes it with a composer, it replays
 * that same call, so the header can be recomposed from the captured values alone.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatHeaderContent implements Function2 {
    /**
     * These are the three change masks from the first call. The first two are rewritten on replay,
     * and the third is passed through untouched.
     */
    public final int changedFlags2;
    public final int changedFlags0;
    public final int changedFlags1;
    public final Function0 onBack;
    public final Function0 onCall;
    public final Function0 onInfo;
    public final Function0 onMore;
    public final Function0 onSearch;
    public final Function0 onVideo;
    public final boolean isGroup;
    public final boolean isPinned;
    public final Modifier modifier;
    public final List members;
    public final String statusText;
    public final String subtitle;
    public final String avatarUrl;
    public final String title;

    public ChatHeaderContent(String title, String subtitle, String avatarUrl, boolean isGroup, boolean isPinned, Function0 onBack, Function0 onInfo, Function0 onCall, Function0 onVideo, Function0 onSearch, Function0 onMore, List members, String statusText, Modifier modifier, int changedFlags0, int changedFlags1, int changedFlags2) {
        this.title = title;
        this.subtitle = subtitle;
        this.avatarUrl = avatarUrl;
        this.isGroup = isGroup;
        this.isPinned = isPinned;
        this.onBack = onBack;
        this.onInfo = onInfo;
        this.onCall = onCall;
        this.onVideo = onVideo;
        this.onSearch = onSearch;
        this.onMore = onMore;
        this.members = members;
        this.statusText = statusText;
        this.modifier = modifier;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // OR-ing in bit 1 forces the header to run instead of skipping. updateChangedFlags adjusts
        // the captured per-parameter bits for reuse in a later composition, while the third mask
        // goes through as is.
        ChatHeaderKt.ChatHeader(this.title, this.subtitle, this.avatarUrl, this.isGroup, this.isPinned, this.onBack, this.onInfo, this.onCall, this.onVideo, this.onSearch, this.onMore, this.members, this.statusText, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
