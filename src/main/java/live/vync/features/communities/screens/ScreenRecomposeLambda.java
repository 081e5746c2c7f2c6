/*
 * Calls one of three composables again with arguments stored at construction. Variant 0 calls
 * CommunityEditScaffoldKt.CommunityEditScreenScaffold, variant 1 calls
 * CinemaPanelsKt.restartPanelRow, and variant 2 calls MessagingOrganismsKt.restartMediaAttachment.
 * The shared fields are typed Object and cast back in each branch, so a field's meaning depends on
 * which constructor built the instance.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.media.MediaFile;

public final class ScreenRecomposeLambda implements Function2 {
    public final int variant;
    /**
     * title is a String in variants 0 and 1 and a MediaFile in variant 2.
     */
    public final Object title;
    /**
     * topBarAction is a Function0 in variants 0 and 2 and a String in variant 1. content is a
     * Function3 in variant 0, a String in variant 1 and an Integer in variant 2.
     */
    public final Object topBarAction;
    public final Object content;
    public final boolean isPrivileged;
    public final boolean isActive;
    public final Function0 onNavigateUp;
    /**
     * Change flags captured at construction. They are replayed on every invoke, not taken from p2.
     */
    public final int $changed;

    public ScreenRecomposeLambda(String title, Function0 onNavigateUp, boolean isPrivileged, boolean isActive,
            Function0 topBarAction, Function3 content, int $changed) {
        variant = 0;
        this.title = title;
        this.onNavigateUp = onNavigateUp;
        this.isPrivileged = isPrivileged;
        this.isActive = isActive;
        this.topBarAction = topBarAction;
        this.content = content;
        this.$changed = $changed;
    }

    /**
     * Variant numbers do not follow constructor order: this second constructor sets 2 and the
     * third sets 1. Its parameter order matches the argument order of restartMediaAttachment.
     */
    public ScreenRecomposeLambda(MediaFile title, boolean isPrivileged, Integer content, boolean isActive,
            Function0 onNavigateUp, Function0 topBarAction, int $changed) {
        variant = 2;
        this.title = title;
        this.isPrivileged = isPrivileged;
        this.content = content;
        this.isActive = isActive;
        this.onNavigateUp = onNavigateUp;
        this.topBarAction = topBarAction;
        this.$changed = $changed;
    }

    public ScreenRecomposeLambda(String title, String topBarAction, String content, boolean isPrivileged,
            boolean isActive, Function0 onNavigateUp, int $changed) {
        variant = 1;
        this.title = title;
        this.topBarAction = topBarAction;
        this.content = content;
        this.isPrivileged = isPrivileged;
        this.isActive = isActive;
        this.onNavigateUp = onNavigateUp;
        this.$changed = $changed;
    }

    @java.lang.Override()
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                {
                    String title = (String) this.title;
                    Function0 topBarAction = (Function0) this.topBarAction;
                    Function3 content = (Function3) this.content;
                    // p2 is only unboxed, so a null throws, and its value is not used. The stored
                    // flags drive the call.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Bit 0 is ORed in before updateChangedFlags, so the scaffold call is forced
                    // to run. Example: stored flags 6 become 7. The other variants pass $changed
                    // unchanged.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    CommunityEditScaffoldKt.CommunityEditScreenScaffold(title, onNavigateUp, this.isPrivileged,
                            isActive, topBarAction, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String title = (String) this.title;
                    String topBarAction = (String) this.topBarAction;
                    String content = (String) this.content;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    return live.vync.features.editor.cinema.panels.CinemaPanelsKt.restartPanelRow(title, topBarAction,
                            content, this.isPrivileged, isActive, onNavigateUp, composer, $changed);
                }
            default:
                {
                    MediaFile title = (MediaFile) this.title;
                    Integer content = (Integer) this.content;
                    Function0 topBarAction = (Function0) this.topBarAction;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    return live.vync.features.messaging.components.organisms.MessagingOrganismsKt.restartMediaAttachment(
                            title, this.isPrivileged, content, isActive, onNavigateUp, topBarAction, composer,
                            $changed);
                }
        }
    }
}
