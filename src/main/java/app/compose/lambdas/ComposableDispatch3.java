/*
 * Routes a three-argument call to one of many fixed composable bodies or change-list operations,
 * with the target chosen once by the index given at construction. Arguments arrive as Object and
 * are cast to the types the chosen target expects, so each index only works with matching argument
 * types. RewardsCommonLambdas builds an instance with index 0 and wraps it as a composable lambda,
 * and invoking that lambda comes back here to reach its empty row body.
 */
package app.compose.lambdas;

import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt;
import androidx.compose.foundation.text.ComposableSingletons$CoreTextFieldKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.components.BackupCodesDisplaySingletonsKt;
import live.vync.core.components.OtpCodeInputSingletons;
import live.vync.core.media.components.VideoPlayerControlsComposables;
import live.vync.core.mentions.ui.MentionTextFieldComposables;
import live.vync.features.account.AddAccountEvictionDialogContent;
import live.vync.features.cylara.components.molecules.CylaRaControlSingletons;
import live.vync.features.cylara.components.molecules.CylaRaOverlaySingletons;
import live.vync.features.cylara.components.molecules.CylaRaStageSingletons;
import live.vync.features.cylara.components.molecules.HandRaisedUsersSingletons;
import ui.RowLambdaSingletons;

/** Three-argument lambda that dispatches to a composable body selected by index. */
public final class ComposableDispatch3 implements Function3 {
    /**
     * Read on every invoke and never changed after construction, so an instance always runs the
     * same target.
     */
    public final int index;

    public ComposableDispatch3(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // The index fixed in the constructor decides the body. Any value outside 0 to 28 runs the
        // CylaRaStage secondary row content.
        switch (this.index) {
            // The Integer is auto-unboxed into the int parameter of rewardsCommonContent, so a
            // null third argument throws a NullPointerException here.
            case 0:
                return RewardsCommonLambdas.rewardsCommonContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 1:
                return ComposableSingletons$ContextMenuUiKt.a((ContextMenuColors) p0, (Composer) p1, (Integer) p2);
            // In these text field cases the first argument is a Function2 and moves to the last
            // parameter position, after the Composer and Integer; indices 2 to 6, 15 and 18 all
            // follow this reordering.
            case 2: {
                Function2 function = (Function2) p0;
                return ComposableSingletons$BasicTextFieldKt.c((Composer) p1, (Integer) p2, function);
            }
            case 3: {
                Function2 function = (Function2) p0;
                return ComposableSingletons$BasicTextFieldKt.d((Composer) p1, (Integer) p2, function);
            }
            case 4: {
                Function2 function = (Function2) p0;
                return ComposableSingletons$BasicTextFieldKt.a((Composer) p1, (Integer) p2, function);
            }
            case 5: {
                Function2 function = (Function2) p0;
                return ComposableSingletons$BasicTextFieldKt.b((Composer) p1, (Integer) p2, function);
            }
            case 6: {
                Function2 function = (Function2) p0;
                return ComposableSingletons$CoreTextFieldKt.a((Composer) p1, (Integer) p2, function);
            }
            // Indices 7 and 8 draw no UI: they hand an Applier, a slot editor and a
            // RememberManager to an operation. Index 7 expects a gap buffer SlotWriter and index 8
            // a link buffer SlotTableEditor, so calling one index with the other's arguments fails
            // the cast.
            case 7:
                return Operation.TestOperation.a((Applier) p0, (SlotWriter) p1, (RememberManager) p2);
            case 8:
                return androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a((Applier) p0, (SlotTableEditor) p1, (RememberManager) p2);
            // From here on most cases take a RowScope receiver, so these indices must be invoked
            // from row content; a different scope type throws a ClassCastException.
            case 9:
                return RowLambdaSingletons.primaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 10:
                return RowLambdaSingletons.secondaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 11:
                return RowLambdaSingletons.tertiaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 12:
                return BackupCodesDisplaySingletonsKt.primaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 13:
                return BackupCodesDisplaySingletonsKt.secondaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 14:
                return BackupCodesDisplaySingletonsKt.tertiaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 15: {
                Function2 function = (Function2) p0;
                return OtpCodeInputSingletons.decorationBox((Composer) p1, (Integer) p2, function);
            }
            // The slider cases take the SliderState as first argument in place of a layout scope.
            case 16:
                return VideoPlayerControlsComposables.sliderThumb((SliderState) p0, (Composer) p1, (Integer) p2);
            case 17:
                return VideoPlayerControlsComposables.sliderTrack((SliderState) p0, (Composer) p1, (Integer) p2);
            case 18: {
                Function2 function = (Function2) p0;
                return MentionTextFieldComposables.decorationBox((Composer) p1, (Integer) p2, function);
            }
            case 19:
                return AddAccountEvictionDialogContent.primaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 20:
                return AddAccountEvictionDialogContent.secondaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 21:
                return HandRaisedUsersSingletons.primaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 22:
                return HandRaisedUsersSingletons.secondaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            // Indices 23 to 25 take a BoxScope; passing a RowScope throws a ClassCastException.
            case 23:
                return CylaRaOverlaySingletons.primaryBoxContent((BoxScope) p0, (Composer) p1, (Integer) p2);
            case 24:
                return CylaRaOverlaySingletons.secondaryBoxContent((BoxScope) p0, (Composer) p1, (Integer) p2);
            case 25:
                return CylaRaOverlaySingletons.tertiaryBoxContent((BoxScope) p0, (Composer) p1, (Integer) p2);
            case 26:
                return CylaRaControlSingletons.primaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 27:
                return CylaRaControlSingletons.secondaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 28:
                return CylaRaStageSingletons.primaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            default:
                return CylaRaStageSingletons.secondaryRowContent((RowScope) p0, (Composer) p1, (Integer) p2);
        }
    }
}
