/*
 * Packs three unrelated sheet contents into one Compose three-argument function (scope, Composer,
 * change flags). Each constructor has its own parameter types, sets kind, and stores its values in
 * shared Object fields. invoke casts them back to the types that constructor took and calls the
 * matching target, reading obj as a RowScope for kind 0 and as a ColumnScope for the others.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.time.ZonedDateTime;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.livestream.models.ParticipantInfo;
import live.vync.features.messaging.components.bottomsheets.RemoveMemberSheets;

public final class SheetContentLambda implements Function3 {
    public final int kind;
    /**
     * The Object fields hold different types per kind. For kind 0, primary is a ZonedDateTime,
     * secondary a MutableState and extra a Locale. For kind 1, primary and extra are Function1s
     * and secondary a MutableState. For kind 2, primary and extra are Function0s and secondary a
     * Function1.
     */
    public final Object subject;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    /**
     * Builds kind 1, the viewer menu items, where subject is the ParticipantInfo.
     */
    public SheetContentLambda(boolean firstFlag, Function1 primary, ParticipantInfo subject, boolean secondFlag, Function1 extra, MutableState secondary) {
        this.kind = 1;
        this.firstFlag = firstFlag;
        this.primary = primary;
        this.subject = subject;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.secondary = secondary;
    }

    /**
     * Builds kind 0, the submit button content, where subject is a String.
     */
    public SheetContentLambda(boolean firstFlag, boolean secondFlag, ZonedDateTime primary, String subject, MutableState secondary, Locale extra) {
        this.kind = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.primary = primary;
        this.subject = subject;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Builds kind 2, the remove-member sheet body.
     */
    public SheetContentLambda(String subject, boolean firstFlag, boolean secondFlag, Function0 primary, Function1 secondary, Function0 extra) {
        this.kind = 2;
        this.subject = subject;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Unlike the Function2 wrappers, this class passes the received Integer on as the
                // change flags.
                return DiscussionBottomSheetKt.invokeSubmitButtonContent(this.firstFlag, this.secondFlag, (ZonedDateTime) this.primary, (String) this.subject, (MutableState) this.secondary, (Locale) this.extra, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return LivestreamTheatreKt.showViewerMenuItems(this.firstFlag, (Function1) this.primary, (ParticipantInfo) this.subject, this.secondFlag, (Function1) this.extra, (MutableState) this.secondary, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return RemoveMemberSheets.RemoveMemberBottomSheetBody((String) this.subject, this.firstFlag, this.secondFlag, (Function0) this.primary, (Function1) this.secondary, (Function0) this.extra, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
