/*
 * Reruns the comment input for Compose recomposition. It captures every argument of one
 * CommentInput call and replays that call when Compose invokes it with a composer. Before the
 * call, both changed words are recomputed through updateChangedFlags, while the defaults mask is
 * passed on as captured. This lets Compose tell which parameters to treat as changed or defaulted
 * on the rerun.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.CommentMediaRequest;
import live.vync.features.mentions.MentionFetcher;

public final class CommentInputComposable implements Function2 {
    public final String text;
    public final Function1 onText;
    public final MentionFetcher mentions;
    public final Function0 onSend;
    public final String draft;
    public final String editComment;
    public final Function0 onFocus;
    public final Function0 onCancel;
    public final Function0 onMedia;
    public final boolean enabled;
    public final int count;
    public final List mentionList;
    public final Function1 onMention;
    public final CommentMediaRequest media;
    public final Function0 onExtra;
    public final String extraText;
    public final Modifier setup;
    /**
     * This is the first changed bitmask from the original call. Invoke sets its lowest bit before
     * refreshing it.
     */
    public final int changed;
    /**
     * This is the second changed bitmask, covering parameters beyond those in changed. It is
     * refreshed without the added bit.
     */
    public final int changed1;
    /**
     * Bitmask of parameters that took their default values; it reaches CommentInput unchanged.
     */
    public final int defaults;

    public CommentInputComposable(String text, Function1 onText, MentionFetcher mentions, Function0 onSend, String draft, String editComment, Function0 onFocus,
            Function0 onCancel, Function0 onMedia, boolean enabled, int count, List mentionList, Function1 onMention, CommentMediaRequest media, Function0 onExtra,
            String extraText, Modifier setup, int changed, int changed1, int defaults) {
        this.text = text;
        this.onText = onText;
        this.mentions = mentions;
        this.onSend = onSend;
        this.draft = draft;
        this.editComment = editComment;
        this.onFocus = onFocus;
        this.onCancel = onCancel;
        this.onMedia = onMedia;
        this.enabled = enabled;
        this.count = count;
        this.mentionList = mentionList;
        this.onMention = onMention;
        this.media = media;
        this.onExtra = onExtra;
        this.extraText = extraText;
        this.setup = setup;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Setting bit 1 forces CommentInput to recompose even when its inputs compare equal. The
        // flags argument is unboxed just above and then discarded, so a non-Integer value would
        // throw ClassCastException.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The composer arrives as Object through the Function2 signature and is cast here. All
        // other arguments go in the order they were captured.
        CommentInputKt.CommentInput(this.text, this.onText, this.mentions, this.onSend, this.draft, this.editComment, this.onFocus, this.onCancel, this.onMedia,
                this.enabled, this.count, this.mentionList, this.onMention, this.media, this.onExtra, this.extraText, this.setup, (Composer) composer, updatedFlags,
                updatedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
