/*
 * Defers one of eight composable calls, each built from one boolean, four captured objects and an
 * int of flags, and replays it when called with a Composer and a changed int. Four constructors
 * fill the same fields d, e, f, g, b and c in different parameter orders. Three of them take the
 * case index from the caller, and one fixes case 1. invoke casts the objects to the types the
 * selected case expects and passes them along with b and c, sometimes in a different order than
 * they were stored. Only case 7 derives its flags through updateChangedFlags; the other cases hand
 * c over as stored.
 */
package androidx.compose.foundation;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.api.CommunityJoinRequest;
import live.vync.features.communities.api.CommunityPostSubmission;
import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.editor.cinema.panels.ExportOptionsPanel;
import live.vync.features.livestream.gift.combo.ComboLane;
import live.vync.features.livestream.gift.combo.ComboLayerKt;
import live.vync.features.livestream.gift.combo.ComboParticleEmitter;
import live.vync.features.rewards.v2.shop.BuySheetState;
import live.vync.features.rewards.v2.shop.ShopRewardsCard;
import live.vync.features.search.screens.SearchGlobalScreenKt;
import app.feed.reports.ReportedPostGroup;

public final class s_2 implements Function2 {
    /**
     * The single boolean given to every target, at a position that varies by case.
     */
    public final boolean b;
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    /**
     * Cases 0 and 1 pass c before the composer and the incoming changed value after it. Cases 2 to
     * 6 and the default put c in that final slot instead, and case 7 first sets its low bit.
     */
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    /**
     * The constructors differ only in which parameter lands in which field. invoke reads the
     * fields by position, not by parameter name, so the caller must pick the constructor whose
     * slot order matches the branch for caseIndex.
     */
    public s_2(Object first, Object second, Object third, boolean flag, Function fourth, int flags, int caseIndex) {
        a = caseIndex;
        d = first;
        e = second;
        f = third;
        b = flag;
        g = fourth;
        c = flags;
    }

    public s_2(Object first, boolean flag, Function second, Function0 third, Function0 fourth, int flags, int caseIndex) {
        a = caseIndex;
        d = first;
        b = flag;
        e = second;
        f = third;
        g = fourth;
        c = flags;
    }

    public s_2(Object first, Object second, Object third, Object fourth, boolean flag, int flags, int caseIndex) {
        a = caseIndex;
        d = first;
        e = second;
        f = third;
        g = fourth;
        b = flag;
        c = flags;
    }

    /**
     * Always case 1. The fields are set in the order TimePickerKt.u reads them.
     */
    public s_2(boolean flag, Shape first, Function0 second, TimePickerColors third, Function3 fourth, int flags) {
        a = 1;
        this.b = flag;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.c = flags;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        switch (a) {
            case 0: {
                PopupPositionProvider first = (PopupPositionProvider) this.d;
                BasicTooltipState second = (BasicTooltipState) this.e;
                CoroutineScope third = (CoroutineScope) this.f;
                Function2 fourth = (Function2) this.g;
                Composer composer = (Composer) composerParam;
                int changed = (Integer) changedParam;
                return BasicTooltipKt.e(first, second, third, b, fourth, c, composer, changed);
            }
            case 1: {
                Shape first = (Shape) this.d;
                Function0 second = (Function0) this.e;
                TimePickerColors third = (TimePickerColors) this.f;
                Function3 fourth = (Function3) this.g;
                Composer composer = (Composer) composerParam;
                int changed = (Integer) changedParam;
                return TimePickerKt.u(b, first, second, third, fourth, c, composer, changed);
            }
            case 2: {
                ReportedPostGroup first = (ReportedPostGroup) this.d;
                Function0 second = (Function0) this.e;
                Function0 third = (Function0) this.f;
                Function0 fourth = (Function0) this.g;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                return CommunityModerationScreenKt.reportedPostGroupCard(first, b, second, third, fourth, composer, c);
            }
            case 3: {
                CommunityPostSubmission first = (CommunityPostSubmission) this.d;
                Function0 second = (Function0) this.e;
                Function0 third = (Function0) this.f;
                Function0 fourth = (Function0) this.g;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                // The flag goes third here, between the first and second callbacks.
                return CommunityModerationScreenKt.postSubmissionCard(first, second, b, third, fourth, composer, c);
            }
            case 4: {
                CommunityJoinRequest first = (CommunityJoinRequest) this.d;
                Function0 second = (Function0) this.e;
                Function0 third = (Function0) this.f;
                Function0 fourth = (Function0) this.g;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                // The argument order differs from storage: the join request stored in d goes last,
                // after the three callbacks and the flag.
                return CommunityModerationScreenKt.joinRequestCard(second, b, third, fourth, first, composer, c);
            }
            case 5: {
                ImageVector first = (ImageVector) this.d;
                String second = (String) this.e;
                String third = (String) this.f;
                Function0 fourth = (Function0) this.g;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                return ExportOptionsPanel.exportOptionRow(first, second, third, b, fourth, composer, c);
            }
            case 6: {
                ComboLane first = (ComboLane) this.d;
                String third = (String) this.f;
                ComboParticleEmitter fourth = (ComboParticleEmitter) this.g;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                // e is passed without a cast, so whatever object was stored there reaches
                // comboLaneItem as it is.
                return ComboLayerKt.comboLaneItem(first, this.e, third, fourth, b, composer, c);
            }
            case 7: {
                BuySheetState first = (BuySheetState) this.d;
                Function1 second = (Function1) this.e;
                Function0 third = (Function0) this.f;
                Function0 fourth = (Function0) this.g;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                // The low bit of c is set before the runtime call. For example, c = 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ShopRewardsCard.BuySheet(first, b, second, third, fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Handles index 8 and any other index not matched above.
            default: {
                String first = (String) this.d;
                Function1 second = (Function1) this.e;
                Function0 third = (Function0) this.f;
                Function0 fourth = (Function0) this.g;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                return SearchGlobalScreenKt.searchQueryBar(first, second, third, fourth, b, composer, c);
            }
        }
    }
}
