/*
 * Draws a user menu as a bottom sheet. UserMenuBottomSheet records which of its nine arguments
 * changed, fills in defaults for isBlocked and onUnblock, and passes onDismiss plus a composable
 * content lambda to BottomSheetWrapper. The content lives in UserMenuBottomSheet$lambda$1 and is
 * also reachable through userMenuContent. It emits a spacer, then QR code, copy link, share, block
 * or unblock, and report options, each with a remembered click wrapper that pairs its action with
 * onDismiss. The call re-registers itself for recomposition through updateScope.
 */
package live.vync.features.profile.components;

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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.social.R;

public abstract class UserMenuBottomSheetKt {
    /**
     * Each of the nine parameters owns a 3-bit slot in changed, starting at bit 1. In defaults,
     * bit 7 (0x80) marks isBlocked as omitted and bit 8 (0x100) marks onUnblock.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3015, key = 1581105071, startOffset = 625)
    public static final void UserMenuBottomSheet(Function0<Unit> onDismiss, String userName, Function0<Unit> onCopyLink,
            Function0<Unit> onShare, Function0<Unit> onBlock, Function0<Unit> onReport, Function0<Unit> onShowQrCode,
            boolean isBlocked, Function0<Unit> onUnblock, Composer composer, int changed, int defaults) {
        // The restart group keyed 1581105071 lets this call be rerun on its own. It is closed by
        // endRestartGroup below on both the run path and the skip path.
        Composer restartComposer = composer.startRestartGroup(1581105071);
        int dirty;
        // For each parameter whose slot in changed is zero, the composer is asked and the slot
        // gets 4 if the value changed or 2 if not. For example, onDismiss adds 4 or 2, userName
        // adds 32 or 16, and onCopyLink adds 256 or 128.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(userName) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onCopyLink) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onShare) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onBlock) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onReport) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onShowQrCode) ? 1048576 : 524288;
        }
        // isBlocked and onUnblock may fall back to their defaults
        int isBlockedDefault = defaults & 0x80;
        if (isBlockedDefault != 0) {
            // A defaulted isBlocked gets bits 22 and 23 set. This includes its same-value bit, so
            // a defaulted isBlocked never prevents skipping.
            dirty |= 0xc00000;
        } else if ((0xc00000 & changed) == 0) {
            dirty |= restartComposer.changed(isBlocked) ? 8388608 : 4194304;
        }
        int unblockDefault = defaults & 0x100;
        Function0 unblockAction;
        if (unblockDefault != 0) {
            dirty |= 0x6000000;
            // unblockAction starts as the passed onUnblock on every path. The default is
            // substituted only below, once the body is known to run.
            unblockAction = onUnblock;
        } else if ((changed & 0x6000000) == 0) {
            unblockAction = onUnblock;
            dirty |= restartComposer.changedInstance(onUnblock) ? 67108864 : 33554432;
        } else {
            unblockAction = onUnblock;
        }
        // Skipping requires bit 0 clear and dirty & 0x2492493 equal to 0x2492492, meaning the
        // same-value bit is set in all nine slots (bits 1, 4, 7, … 25). A single changed argument
        // puts 4 instead of 2 in its slot and forces execution.
        if (restartComposer.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            if (isBlockedDefault != 0) {
                // The default for isBlocked is false, so the block option is shown rather than
                // unblock.
                isBlocked = false;
            }
            if (unblockDefault != 0) {
                // The default unblock callback is remembered without keys, so it is created once
                // at this composition position and reused afterwards.
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new ProfileDefaultLambda(25);
                    restartComposer.updateRememberedValue(remembered);
                }
                unblockAction = (Function0) remembered;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1581105071, dirty, -1,
                        "live.vync.features.profile.components.UserMenuBottomSheet (UserMenuBottomSheet.kt:31)");
            }
            // Only onDismiss's slot (dirty & 0xe) is forwarded. 0x6000000 marks the content lambda
            // in slot 8, and 254 sets defaults bits 1 to 7, so the seven null, false and zero
            // arguments take BottomSheetWrapper's own defaults. The content lambda is remembered
            // under key -427929645, the same key as the content function below.
            live.vync.features.home.components.bottomsheets.BottomSheetWrapperKt.BottomSheetWrapper_iY76eCg(onDismiss,
                    null, null, false, false, null, 0.0F, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-427929645, true,
                    new live.vync.features.cylara.components.molecules.SheetContentLambda(onShowQrCode, onDismiss,
                    onCopyLink, onShare, isBlocked, unblockAction, userName, onBlock, onReport), restartComposer, 54),
                    restartComposer, dirty & 0xe | 0x6000000, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing needs a rerun. Otherwise the registered lambda
        // captures the current arguments with the original changed and defaults, so defaulted
        // values are resolved again on restart.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new androidx.compose.material3.i_2(onDismiss, userName, onCopyLink, onShare, onBlock,
                    onReport, onShowQrCode, isBlocked, unblockAction, changed, defaults));
        }
    }

    /**
     * Sheet content, run inside the wrapper's ColumnScope; bits 0 and 4 of changed decide whether
     * it can be skipped.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3013, key = -427929645, startOffset = 1193)
    private static final Unit UserMenuBottomSheet$lambda$1(Function0 onShowQrCode, Function0 onDismiss,
            Function0 onCopyLink, Function0 onShare, boolean isBlocked, Function0 onUnblock, String userName,
            Function0 onBlock, Function0 onReport, ColumnScope scope, Composer composer, int changed) {
        // The content is skipped only when bit 4 is set and bit 0 is clear.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-427929645, changed, -1,
                        "live.vync.features.profile.components.UserMenuBottomSheet.<anonymous> (UserMenuBottomSheet.kt:33)");
            }
            // A spacer of height 24 separates the top of the sheet from the first option.
            live.vync.core.media.components.ComposeHelpers.addSpacerHeight(24, Modifier.Companion, composer, 6);
            // each option runs its action and then dismisses the sheet
            String qrLabel = StringResources_androidKt.stringResource(R.string.qr_code_show, composer, 0);
            // Each click wrapper is rebuilt when its action or onDismiss changes, or when the slot
            // is empty on first composition. Otherwise the remembered instance keeps the option's
            // callback stable. The last MenuOptionClick argument, 0 to 5, differs per option.
            boolean qrInvalid = composer.changed(onShowQrCode) | composer.changed(onDismiss);
            Object qrClick = composer.rememberedValue();
            if (qrInvalid || qrClick == Composer.Companion.getEmpty()) {
                qrClick = new MenuOptionClick(onShowQrCode, onDismiss, 0);
                composer.updateRememberedValue(qrClick);
            }
            // Only the QR option passes an explicit tint, the theme's onSurface colour, so its
            // defaults mask is 8 (fourth argument only). The other options pass null with 24, so
            // the fifth argument falls back as well.
            live.vync.features.home.components.bottomsheets.BottomSheetOptionKt.BottomSheetOption_tL_oT1M(
                    R.drawable.ic_qrcode, qrLabel, (Function0) qrClick, 0L,
                    Color.box_impl(MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurface_0d7_KjU()), composer,
                    0, 8);
            String copyLabel = StringResources_androidKt.stringResource(R.string.profile_copy_link, composer, 0);
            boolean copyInvalid = composer.changed(onCopyLink) | composer.changed(onDismiss);
            Object copyClick = composer.rememberedValue();
            if (copyInvalid || copyClick == Composer.Companion.getEmpty()) {
                copyClick = new MenuOptionClick(onCopyLink, onDismiss, 1);
                composer.updateRememberedValue(copyClick);
            }
            live.vync.features.home.components.bottomsheets.BottomSheetOptionKt.BottomSheetOption_tL_oT1M(
                    R.drawable.ic_copy, copyLabel, (Function0) copyClick, 0L, null, composer, 0, 24);
            String shareLabel = StringResources_androidKt.stringResource(R.string.profile_share, composer, 0);
            boolean shareInvalid = composer.changed(onShare) | composer.changed(onDismiss);
            Object shareClick = composer.rememberedValue();
            if (shareInvalid || shareClick == Composer.Companion.getEmpty()) {
                shareClick = new MenuOptionClick(onShare, onDismiss, 2);
                composer.updateRememberedValue(shareClick);
            }
            live.vync.features.home.components.bottomsheets.BottomSheetOptionKt.BottomSheetOption_tL_oT1M(
                    R.drawable.ic_share, shareLabel, (Function0) shareClick, 0L, null, composer, 0, 24);
            // The two branches use different replace-group keys. Switching isBlocked therefore
            // discards the other branch's remembered click wrapper instead of reusing it for a
            // different callback.
            if (isBlocked) {
                composer.startReplaceGroup(-988214930);
                String blockLabel = StringResources_androidKt.stringResource(R.string.settings_unblock_user, composer,
                        0);
                boolean blockInvalid = composer.changed(onUnblock) | composer.changed(onDismiss);
                Object blockClick = composer.rememberedValue();
                if (blockInvalid || blockClick == Composer.Companion.getEmpty()) {
                    blockClick = new MenuOptionClick(onUnblock, onDismiss, 3);
                    composer.updateRememberedValue(blockClick);
                }
                live.vync.features.home.components.bottomsheets.BottomSheetOptionKt.BottomSheetOption_tL_oT1M(
                        R.drawable.ic_block, blockLabel, (Function0) blockClick, 0L, null, composer, 0, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-987920895);
                // The block label is formatted with userName, while the unblock label takes no
                // arguments.
                String blockLabel = StringResources_androidKt.stringResource(R.string.feed_menu_block,
                        new Object[]{userName}, composer, 0);
                boolean blockInvalid = composer.changed(onBlock) | composer.changed(onDismiss);
                Object blockClick = composer.rememberedValue();
                if (blockInvalid || blockClick == Composer.Companion.getEmpty()) {
                    blockClick = new MenuOptionClick(onBlock, onDismiss, 4);
                    composer.updateRememberedValue(blockClick);
                }
                // Block and report pass a colour built by ColorKt.Color from a fixed long as the
                // fourth argument, with defaults 16, so only the fifth argument falls back to its
                // default.
                live.vync.features.home.components.bottomsheets.BottomSheetOptionKt.BottomSheetOption_tL_oT1M(
                        R.drawable.ic_block, blockLabel, (Function0) blockClick, ColorKt.Color(4293870660L), null,
                        composer, 3072, 16);
                composer.endReplaceGroup();
            }
            String reportLabel = StringResources_androidKt.stringResource(R.string.profile_report_user, composer, 0);
            boolean reportInvalid = composer.changed(onReport) | composer.changed(onDismiss);
            Object reportClick = composer.rememberedValue();
            if (reportInvalid || reportClick == Composer.Companion.getEmpty()) {
                reportClick = new MenuOptionClick(onReport, onDismiss, 5);
                composer.updateRememberedValue(reportClick);
            }
            live.vync.features.home.components.bottomsheets.BottomSheetOptionKt.BottomSheetOption_tL_oT1M(
                    R.drawable.ic_flag, reportLabel, (Function0) reportClick, ColorKt.Color(4293870660L), null,
                    composer, 3072, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards every argument, in the same order, to the sheet content function and returns its
     * result.
     */
    public static Unit userMenuContent(Function0 onShowQrCode, Function0 onDismiss, Function0 onCopyLink,
            Function0 onShare, boolean isBlocked, Function0 onUnblock, String userName, Function0 onBlock,
            Function0 onReport, ColumnScope scope, Composer composer, int changed) {
        return UserMenuBottomSheet$lambda$1(onShowQrCode, onDismiss, onCopyLink, onShare, isBlocked, onUnblock,
                userName, onBlock, onReport, scope, composer, changed);
    }
}
