/*
 * Replays one of two composable calls, depending on which constructor built the object. The list
 * constructor sets classId 0 and draws ImageViewerOverlay. The poll constructor sets classId 1 and
 * draws a poll option row through renderPollOptionRow. images and overlayModifier change type with
 * classId, so each branch casts them back. The overlay path sets the lowest bit of changed and
 * runs it through updateChangedFlags, while the poll path passes both changed words as stored.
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

import live.social.features.messaging.models.PollOption;
import live.vync.features.messaging.polls.PollCardKt;

public final class OverlayContent implements Function2 {
    /**
     * 0 comes from the list constructor. Any other value, including 1 from the poll constructor,
     * takes the poll branch.
     */
    public final int classId;
    public final boolean canNavigate;
    // List of images for the overlay, or the PollOption of a poll row.
    public final Object images;
    /**
     * Start index for the image viewer, or the int passed second to renderPollOptionRow.
     */
    public final int initialIndex;
    public final Function0 onClose;
    // Function1 for the overlay, or the Modifier of a poll row.
    public final Object overlayModifier;
    public final int changed;
    public final int changed1;
    public final boolean showTimestamp;

    /**
     * For a poll row, the int, both booleans and onClose reach renderPollOptionRow by position
     * through the shared fields.
     */
    public OverlayContent(PollOption pollOption, int initialIndex, boolean canNavigate, boolean showTimestamp, Function0 onClose, Modifier modifier, int changed, int changed1) {
        this.classId = 1;
        this.images = pollOption;
        this.initialIndex = initialIndex;
        this.canNavigate = canNavigate;
        this.showTimestamp = showTimestamp;
        this.onClose = onClose;
        this.overlayModifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Returns Unit in every case, because the overlay invoke is void.
                invoke((Composer)obj, ((Number)obj2).intValue());
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer)obj;
                ((Number)obj2).intValue();
                // The unboxed int is discarded, and the result of renderPollOptionRow is returned.
                return PollCardKt.renderPollOptionRow((PollOption)this.images, this.initialIndex, this.canNavigate, this.showTimestamp, this.onClose, (Modifier)this.overlayModifier, composer, this.changed, this.changed1);
        }
    }

    /**
     * Stores onIndexChange in overlayModifier, which the overlay branch casts back to Function1.
     */
    public OverlayContent(boolean canNavigate, List images, int initialIndex, Function0 onClose, Function1 onIndexChange, boolean showTimestamp, int changed, int changed1) {
        this.classId = 0;
        this.canNavigate = canNavigate;
        this.images = images;
        this.initialIndex = initialIndex;
        this.onClose = onClose;
        this.overlayModifier = onIndexChange;
        this.showTimestamp = showTimestamp;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public final void invoke(Composer composer, int flags) {
        // The flags argument is not used; the stored words supply the changed flags instead.
        ImageViewerOverlayKt.ImageViewerOverlay(this.canNavigate, (List)this.images, this.initialIndex, this.onClose, (Function1)this.overlayModifier, this.showTimestamp, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
    }
}
