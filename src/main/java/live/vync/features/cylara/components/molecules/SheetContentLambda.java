/*
 * Captures all the arguments of one of two large composables, chosen by constructor, and replays
 * the call when invoked with a Composer and an Integer. The first constructor sets selector 0 and
 * draws RoomPeopleSheetKt.RoomPeopleContent; the second sets 1 and draws
 * FeedSettingsPanelKt.FeedSettingsPanel. invoke casts the Object and Function fields back to the
 * types the chosen constructor stored, and always returns Unit.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.CylaRaRole;
import live.vync.features.cylara.people.HistoryState;
import live.vync.features.home.components.organisms.FeedSettingsPanelKt;
import live.social.features.home.models.FeedSettings;
import live.vync.features.home.viewmodel.CommunitySelection;

/**
 * Shared holder for two unrelated sheets. Some fields change type with the selector: list is a
 * List or FeedSettings, role is an CylaRaRole or CommunitySelection, extra is a HistoryState or
 * Long, contentLambda is a Function0 or Function10.
 */
public final class SheetContentLambda implements Function2 {
    /**
     * Only ever set to 0 or 1; any value other than 0 takes the feed settings branch.
     */
    public final int selector;
    /**
     * Holds the second List of the first constructor; the first List goes to participants.
     */
    public final Object list;
    public final String title;
    public final Object role;
    public final boolean visible;
    public final Function1 onSelect;
    /**
     * Typed as Function, the common supertype of Function0 and Function10, so one field can hold
     * either; invoke casts it back before passing it on.
     */
    public final Function contentLambda;
    public final Function1 onBack;
    public final Function1 onAction;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function0 onClose;
    public final Object extra;
    public final Function1 onChange;
    public final boolean canEdit;
    public final List participants;
    public final Modifier modifier;
    /**
     * Gets bit 0 added before updateChangedFlags in both branches.
     */
    public final int changedFlags;
    /**
     * Passed through updateChangedFlags without bit 0.
     */
    public final int changedFlags2;
    /**
     * Passed to both targets raw, not through updateChangedFlags.
     */
    public final int changedFlags3;

    /**
     * Argument order differs from field order. The first List becomes participants, and the first
     * Function0 becomes onRetry. The four Function1 values become onSelect, onBack, onAction and
     * onChange, and the last Function0 becomes contentLambda.
     */
    public SheetContentLambda(List list, List list2, String str, CylaRaRole cylaRaRole, boolean z, boolean z2, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function02, Function0 function03, Modifier modifier2, HistoryState historyState, Function0 function04, int i, int i2, int i3) {
        this.selector = 0;
        this.participants = list;
        this.list = list2;
        this.title = str;
        this.role = cylaRaRole;
        this.visible = z;
        this.canEdit = z2;
        this.onRetry = function0;
        this.onSelect = function1;
        this.onBack = function12;
        this.onAction = function13;
        this.onChange = function14;
        this.onDismiss = function02;
        this.onClose = function03;
        this.modifier = modifier2;
        this.extra = historyState;
        this.contentLambda = function04;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    /**
     * Here the List comes near the end and becomes participants, the Long goes to extra, and the
     * Function10 goes to contentLambda. Because the Long is boxed it may be null, which the cast
     * in invoke lets through.
     */
    public SheetContentLambda(String str, FeedSettings feedSettings, CommunitySelection communitySelection, boolean z, Function1 function1, Function10 function, Function1 function12, Function1 function13, Function0 function0, Function0 function02, Function0 function03, Long l, Function1 function14, boolean z2, List list, Modifier modifier2, int i, int i2, int i3) {
        this.selector = 1;
        this.title = str;
        this.list = feedSettings;
        this.role = communitySelection;
        this.visible = z;
        this.onSelect = function1;
        this.contentLambda = function;
        this.onBack = function12;
        this.onAction = function13;
        this.onRetry = function0;
        this.onDismiss = function02;
        this.onClose = function03;
        this.extra = l;
        this.onChange = function14;
        this.canEdit = z2;
        this.participants = list;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                List list2 = (List) this.list;
                CylaRaRole cylaRaRole = (CylaRaRole) this.role;
                HistoryState historyState = (HistoryState) this.extra;
                Function0 function0 = (Function0) this.contentLambda;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The same fields feed different positions in the two calls: participants is the
                // first argument here but the fifteenth to FeedSettingsPanel.
                RoomPeopleSheetKt.RoomPeopleContent(this.participants, list2, this.title, cylaRaRole, this.visible, this.canEdit, this.onRetry, this.onSelect, this.onBack, this.onAction, this.onChange, this.onDismiss, this.onClose, this.modifier, historyState, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.changedFlags3);
                return Unit.INSTANCE;
            default:
                FeedSettings feedSettings = (FeedSettings) this.list;
                CommunitySelection communitySelection = (CommunitySelection) this.role;
                Function10 function10 = (Function10) this.contentLambda;
                Long l = (Long) this.extra;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeedSettingsPanelKt.FeedSettingsPanel(this.title, feedSettings, communitySelection, this.visible, this.onSelect, function10, this.onBack, this.onAction, this.onRetry, this.onDismiss, this.onClose, l, this.onChange, this.canEdit, this.participants, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
