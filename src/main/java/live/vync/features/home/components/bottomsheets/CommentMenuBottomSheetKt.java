/*
 * Shows a comment's action menu as a bottom sheet. The public composable records which arguments
 * changed, fills in defaults for the optional ones, and passes onDismiss plus a content lambda to
 * BottomSheetWrapper. The content lambda chooses the rows from isOwner and, for non-owners, from
 * onBlock, userName and isBlocked. Each row's action pairs its own callback with onDismiss and is
 * remembered, so it is rebuilt only when either callback changes. When nothing changed, the body
 * is skipped and a restart is registered that calls the composable again with the original
 * arguments.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import live.social.R;
import live.vync.core.media.components.ComposeHelpers;
import live.vync.features.cylara.components.molecules.DualCallbackAction;
import live.vync.features.cylara.game.ludo.ui.ComposableInvoker;

public abstract class CommentMenuBottomSheetKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3608, key = -948869938, startOffset = 488)
    public static final void CommentMenuBottomSheet(Function0<Unit> onDismiss, boolean isOwner, String userName,
            boolean isBlocked, Function0<Unit> onEdit, Function0<Unit> onCopyLink, Function0<Unit> onShare,
            Function0<Unit> onDelete, Function0<Unit> onBlock, Function0<Unit> onReport, Composer composer,
            int changed, int defaults) {
        // Opens a restart group under the function's key. endRestartGroup at the end closes it on
        // both the run path and the skip path; without that, the composer's groups would be
        // unbalanced.
        Composer sheetComposer = composer.startRestartGroup(-948869938);
        // dirty holds a few bits per parameter. When the caller left a slot unknown (its bits in
        // changed are 0), the composer is asked, and the slot gets the higher value if the
        // argument changed and the lower one if not. Example: with changed = 0 and isOwner
        // different from the last composition, dirty gains 32; if it is unchanged, dirty gains 16.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (sheetComposer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= sheetComposer.changed(isOwner) ? 32 : 16;
        }
        // defaults flags the optional arguments the caller omitted. An omitted slot is filled
        // without asking the composer, since its value comes from the default rather than the
        // caller. The real default is applied only inside the executing branch below.
        int userNameDefault = defaults & 4;
        if (userNameDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= sheetComposer.changed(userName) ? 256 : 128;
        }
        int blockedDefault = defaults & 8;
        if (blockedDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= sheetComposer.changed(isBlocked) ? 2048 : 1024;
        }
        int editDefault = defaults & 0x10;
        Function0<Unit> editAction;
        if (editDefault != 0) {
            dirty |= 0x6000;
            editAction = onEdit;
        } else if ((changed & 0x6000) == 0) {
            editAction = onEdit;
            dirty |= sheetComposer.changedInstance(onEdit) ? 16384 : 8192;
        } else {
            editAction = onEdit;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= sheetComposer.changedInstance(onCopyLink) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= sheetComposer.changedInstance(onShare) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= sheetComposer.changedInstance(onDelete) ? 8388608 : 4194304;
        }
        int blockDefault = defaults & 0x100;
        if (blockDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= sheetComposer.changedInstance(onBlock) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= sheetComposer.changedInstance(onReport) ? 536870912 : 268435456;
        }
        Function0<Unit> blockAction;
        String name;
        // The body runs unless every slot reports the value as the same and skipping is allowed;
        // bit 0 of dirty is passed along as well. Defaults are applied only here: userName becomes
        // "", isBlocked becomes false, and onEdit and onBlock become null. Example: a call that
        // omits userName and isBlocked shows no block row for a non-owner, because the blank name
        // fails the check in the content lambda.
        if (sheetComposer.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
            if (userNameDefault != 0) {
                name = "";
            } else {
                name = userName;
            }
            if (blockedDefault != 0) {
                isBlocked = false;
            }
            if (editDefault != 0) {
                editAction = null;
            }
            if (blockDefault != 0) {
                blockAction = null;
            } else {
                blockAction = onBlock;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-948869938, dirty, -1,
                        "live.vync.features.home.components.bottomsheets.CommentMenuBottomSheet (CommentMenuBottomSheet.kt:25)");
            }
            // Copies the values into effectively-final locals so the content lambda can capture
            // them, including any defaults just applied.
            Function0 edit = editAction;
            Function0 block = blockAction;
            String nameValue = name;
            boolean blocked = isBlocked;
            // Only onDismiss and the content lambda carry real values here; dirty & 0xe forwards
            // onDismiss's change bits to the wrapper. The content lambda is remembered under its
            // own key, so the same instance is reused across recompositions while its block is
            // updated with the new captures.
            BottomSheetWrapperKt.BottomSheetWrapper_iY76eCg(onDismiss, null, null, false, false, null, 0.0F, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1372375282, true,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (columnScope, contentComposer,
                            contentChanged) -> CommentMenuBottomSheet$lambda$0(isOwner, edit, onDismiss, onShare,
                            onCopyLink, onDelete, block, nameValue, blocked, onReport, columnScope, contentComposer,
                            (int) contentChanged), sheetComposer, 54), sheetComposer, dirty & 0xe | 0x6000000, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path nothing is redrawn. The raw arguments are kept so the restart below
            // replays exactly what the caller passed, and the defaults are derived again from the
            // defaults flags on that replay.
            sheetComposer.skipToGroupEnd();
            name = userName;
            blockAction = onBlock;
        }
        // endRestartGroup returns null when the body read nothing that could invalidate it.
        // Otherwise the scope gets a ComposableInvoker built from the same arguments and the same
        // changed and defaults flags, which is used to recompose this call later.
        ScopeUpdateScope scope = sheetComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableInvoker(onDismiss, isOwner, name, isBlocked, editAction,
                    onCopyLink, onShare, onDelete, blockAction, onReport, changed, defaults));
        }
    }

    // Owner sees edit (when available), share, copy link and delete; others see copy link, share, block (when allowed) and report.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3606, key = 1372375282, startOffset = 852)
    private static final Unit CommentMenuBottomSheet$lambda$0(boolean isOwner, Function0 onEdit, Function0 onDismiss,
            Function0 onShare, Function0 onCopyLink, Function0 onDelete, Function0 onBlock, String userName,
            boolean isBlocked, Function0 onReport, ColumnScope columnScope, Composer composer, int changed) {
        // The content runs unless its parameter slots report unchanged and skipping is allowed; on
        // the skip path, skipToGroupEnd keeps the previously composed rows.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1372375282, changed, -1,
                        "live.vync.features.home.components.bottomsheets.CommentMenuBottomSheet.<anonymous> (CommentMenuBottomSheet.kt:27)");
            }
            // Adds a spacer of height 24 above the first row, in both the owner menu and the
            // non-owner menu.
            ComposeHelpers.addSpacerHeight(24, Modifier.Companion_3, composer, 6);
            if (isOwner) {
                // Each conditional branch opens a replace group with its own key. Switching
                // between the owner and non-owner menus therefore replaces the old rows instead of
                // reusing their slots for different options.
                composer.startReplaceGroup(638446699);
                // The edit row appears only when the caller supplied onEdit; null, which is also
                // the default, hides it.
                if (onEdit != null) {
                    composer.startReplaceGroup(638452403);
                    String editLabel = StringResources_androidKt.stringResource(R.string.feed_menu_edit, composer, 0);
                    // Every row uses the same remember pattern. The action is rebuilt when its
                    // callback or onDismiss changed, or on first composition when the slot is
                    // still empty. Both changed() calls are joined with | rather than || so each
                    // one always runs and records its value in its own slot; skipping one would
                    // shift the slots read on the next pass.
                    boolean editInvalid = composer.changed(onEdit) | composer.changed(onDismiss);
                    Object editAction = composer.rememberedValue();
                    if (editInvalid || editAction == Composer.Companion_3.getEmpty()) {
                        editAction = new DualCallbackAction(onEdit, onDismiss, 7);
                        composer.updateRememberedValue(editAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_compose, editLabel,
                            (Function0) editAction, 0L, null, composer, 0, 24);
                    composer.endReplaceGroup();
                } else {
                    // The empty group keeps the group shape the same whether or not the edit row
                    // is shown.
                    composer.startReplaceGroup(638757040);
                    composer.endReplaceGroup();
                }
                String shareLabel = StringResources_androidKt.stringResource(R.string.feed_menu_share, composer, 0);
                boolean shareInvalid = composer.changed(onShare) | composer.changed(onDismiss);
                Object shareAction = composer.rememberedValue();
                if (shareInvalid || shareAction == Composer.Companion_3.getEmpty()) {
                    shareAction = new DualCallbackAction(onShare, onDismiss, 8);
                    composer.updateRememberedValue(shareAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_share, shareLabel, (Function0) shareAction,
                        0L, null, composer, 0, 24);
                String copyLabel = StringResources_androidKt.stringResource(R.string.feed_menu_copy_link, composer, 0);
                boolean copyInvalid = composer.changed(onCopyLink) | composer.changed(onDismiss);
                Object copyAction = composer.rememberedValue();
                if (copyInvalid || copyAction == Composer.Companion_3.getEmpty()) {
                    copyAction = new DualCallbackAction(onCopyLink, onDismiss, 9);
                    composer.updateRememberedValue(copyAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_copy, copyLabel, (Function0) copyAction,
                        0L, null, composer, 0, 24);
                String deleteLabel = StringResources_androidKt.stringResource(R.string.feed_menu_delete, composer, 0);
                boolean deleteInvalid = composer.changed(onDelete) | composer.changed(onDismiss);
                Object deleteAction = composer.rememberedValue();
                if (deleteInvalid || deleteAction == Composer.Companion_3.getEmpty()) {
                    deleteAction = new DualCallbackAction(onDelete, onDismiss, 10);
                    composer.updateRememberedValue(deleteAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_trash, deleteLabel,
                        (Function0) deleteAction, ColorKt.Color(4293870660L), null, composer, 3072, 16);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(639670889);
                String copyLabel = StringResources_androidKt.stringResource(R.string.feed_menu_copy_link, composer, 0);
                boolean copyInvalid = composer.changed(onCopyLink) | composer.changed(onDismiss);
                Object copyAction = composer.rememberedValue();
                if (copyInvalid || copyAction == Composer.Companion_3.getEmpty()) {
                    copyAction = new DualCallbackAction(onCopyLink, onDismiss, 11);
                    composer.updateRememberedValue(copyAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_copy, copyLabel, (Function0) copyAction,
                        0L, null, composer, 0, 24);
                String shareLabel = StringResources_androidKt.stringResource(R.string.feed_menu_share, composer, 0);
                boolean shareInvalid = composer.changed(onShare) | composer.changed(onDismiss);
                Object shareAction = composer.rememberedValue();
                if (shareInvalid || shareAction == Composer.Companion_3.getEmpty()) {
                    shareAction = new DualCallbackAction(onShare, onDismiss, 12);
                    composer.updateRememberedValue(shareAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_share, shareLabel,
                        (Function0) shareAction, 0L, null, composer, 0, 24);
                // The block row needs all three conditions: a callback, a non-blank userName (the
                // label embeds it) and a user who is not already blocked. Example: userName "  "
                // is blank, so no block row appears even when onBlock is set.
                if (onBlock != null && !StringsKt.isBlank(userName) && !isBlocked) {
                    composer.startReplaceGroup(640337358);
                    // userName is the format argument of the block label string.
                    String blockLabel = StringResources_androidKt.stringResource(R.string.comment_menu_block,
                            new Object[]{userName}, composer, 0);
                    boolean blockInvalid = composer.changed(onBlock) | composer.changed(onDismiss);
                    Object blockAction = composer.rememberedValue();
                    if (blockInvalid || blockAction == Composer.Companion_3.getEmpty()) {
                        blockAction = new DualCallbackAction(onBlock, onDismiss, 13);
                        composer.updateRememberedValue(blockAction);
                    }
                    // The block row is tinted with the theme's error color, read from
                    // MaterialTheme during composition.
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_block, blockLabel,
                            (Function0) blockAction, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(),
                            null, composer, 0, 16);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(640739056);
                    composer.endReplaceGroup();
                }
                String reportLabel = StringResources_androidKt.stringResource(R.string.feed_menu_report, composer, 0);
                boolean reportInvalid = composer.changed(onDismiss) | composer.changed(onReport);
                Object reportAction = composer.rememberedValue();
                if (reportInvalid || reportAction == Composer.Companion_3.getEmpty()) {
                    // Unlike the other rows, this action receives onDismiss first and onReport
                    // second.
                    reportAction = new DualCallbackAction(onDismiss, onReport, 14);
                    composer.updateRememberedValue(reportAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_flag, reportLabel,
                        (Function0) reportAction, ColorKt.Color(4293870660L), null, composer, 3072, 16);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit so the method matches the Function3 signature of the content lambda.
        return Unit.INSTANCE;
    }
}
