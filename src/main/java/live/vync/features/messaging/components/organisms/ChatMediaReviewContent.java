/*
 * Stores the arguments of one ChatMediaReview call and runs that call with a supplied composer.
 * The constructor takes kind last but assigns it first. invoke switches on kind, yet both branches
 * make the same call with the same stored fields, so every kind gives the same result.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.mentions.MentionFetcher;

public final class ChatMediaReviewContent implements Function2 {
    public final int kind;
    public final List mediaItems;
    public final String title;
    public final MentionFetcher mentionsData;
    public final int selectedIndex;
    public final Function1 onClose;
    public final Function1 onSave;
    public final Function1 onDelete;
    public final Function1 onShare;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlagsB;
    /**
     * flags reaches ChatMediaReview untouched, while changedFlags and changedFlagsB go through
     * updateChangedFlags first.
     */
    public final int flags;

    public ChatMediaReviewContent(List mediaItems, String title, MentionFetcher mentionsData, int selectedIndex, Function1 onClose, Function1 onSave, Function1 onDelete, Function1 onShare, Function0 onRetry, Function0 onBack, Modifier modifier, int changedFlags, int changedFlagsB, int flags, int kind) {
        this.kind = kind;
        this.mediaItems = mediaItems;
        this.title = title;
        this.mentionsData = mentionsData;
        this.selectedIndex = selectedIndex;
        this.onClose = onClose;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlagsB = changedFlagsB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        // The composer cast happens before the switch, so a non-Composer argument fails whatever
        // the kind.
        switch (kind) {
            case 0:
                {
                    ((Integer) changed).getClass();
                    // OR-ing 1 into the first mask forces the call to run rather than skip; the
                    // second mask passes through updateChangedFlags without that bit.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
                    // onClose, onSave, onDelete and onShare are all Function1, and onRetry and
                    // onBack are both Function0. Reordering any of them would still compile but
                    // connect the wrong handler.
                    ChatMediaReviewKt.ChatMediaReview(mediaItems, this.title, mentionsData, selectedIndex, onClose, onSave, onDelete, onShare, onRetry, onBack, modifier, composer, updateChangedFlags, updateChangedFlags1, flags);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 lands here, negative values included.
            default:
                {
                    ((Integer) changed).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
                    ChatMediaReviewKt.ChatMediaReview(mediaItems, this.title, mentionsData, selectedIndex, onClose, onSave, onDelete, onShare, onRetry, onBack, modifier, composer, updateChangedFlags, updateChangedFlags1, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
