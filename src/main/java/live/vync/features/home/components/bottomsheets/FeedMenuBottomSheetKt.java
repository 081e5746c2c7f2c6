/*
 * Builds a post's overflow menu as a bottom sheet whose rows depend on whether the viewer owns the
 * post, on several status flags, and on which optional actions were supplied. FeedMenuBottomSheet
 * records which arguments changed and fills in defaults for omitted ones. It then hands
 * BottomSheetWrapperKt a remembered content lambda that calls FeedMenuBottomSheetContent with the
 * resolved values. The content draws a spacer, then the optional pin and remove rows, then either
 * the owner rows or the viewer rows. Each row bundles its callback with onDismiss in a remembered
 * action that is rebuilt only when one of its inputs changes. When the group can be restarted, a
 * FeedLoaded instance carries every argument for a later re-run.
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
import androidx.compose.ui.res.StringResources_androidKt;

import flags.AppFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import live.social.R;
import live.vync.core.media.components.ComposeHelpers;
import live.vync.features.cylara.components.molecules.DualCallbackAction;
import ui.LabelResolver;

public abstract class FeedMenuBottomSheetKt {
    /**
     * Parameters are indexed in order, from onDismiss at 0 to onRemoveFromCommunity at 24. Bit i
     * of defaults marks parameter i as omitted. changed, changed1 and changed2 hold three-bit
     * change slots for parameters 0 to 9, 10 to 19 and 20 to 24. Only indices 3 to 11, 20, 21, 23
     * and 24 have defaults, so every other argument must always be supplied.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8118, key = 794231684, startOffset = 1076)
    public static final void FeedMenuBottomSheet(Function0<Unit> onDismiss, boolean isOwnPost, String authorName, boolean isArchived, boolean isDeleted, boolean isHidden, boolean hideAbout, boolean isPinned, boolean suppressAuthorActions, boolean allowAuthorActions, Function0<Unit> onEdit, Function0<Unit> onPinToggle, Function0<Unit> onCopyLink, Function0<Unit> onArchiveToggle, Function0<Unit> onDelete, Function0<Unit> onRestore, Function0<Unit> onAbout, Function0<Unit> onBlock, Function0<Unit> onHide, Function0<Unit> onUnhide, Function0<Unit> onNotInterested, Function0<Unit> onNotInterestedAuthor, Function0<Unit> onReport, Function0<Unit> onViewPost, Function0<Unit> onRemoveFromCommunity, Composer composer, int changed, int changed1, int changed2, int defaults) {
        // Opens a restart group under this function's key. endRestartGroup at the end closes it on
        // both the run path and the skip path.
        Composer composerStartRestartGroup = composer.startRestartGroup(794231684);
        // Compose change tracking: each parameter gets a bit field in dirty, dirty1 or dirty2
        int dirty;
        // A slot is only probed when the caller left it at 0. Otherwise the caller's verdict is
        // kept: 4 means changed, 2 means same and 6 means fixed.
        if ((changed & 6) == 0) {
            // Starting from changed carries the caller's bit 0 and every other slot into dirty, so
            // later ORs only fill the slots left undecided.
            dirty = (composerStartRestartGroup.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Example: if isOwnPost flips from false to true, changed() returns true and 32 (the
            // changed value of slot 1) is set instead of 16.
            dirty |= composerStartRestartGroup.changed(isOwnPost) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(authorName) ? 256 : 128;
        }
        // An omitted parameter's slot is forced to 6. Its low bit is set, so the skip test below
        // counts it as unchanged.
        int archivedDefault = defaults & 8;
        if (archivedDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(isArchived) ? 2048 : 1024;
        }
        int deletedDefault = defaults & 16;
        if (deletedDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changed(isDeleted) ? 16384 : 8192;
        }
        int hiddenDefault = defaults & 32;
        if (hiddenDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= composerStartRestartGroup.changed(isHidden) ? 131072 : 65536;
        }
        int hideAboutDefault = defaults & 64;
        if (hideAboutDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= composerStartRestartGroup.changed(hideAbout) ? 1048576 : 524288;
        }
        int pinnedDefault = defaults & 128;
        if (pinnedDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= composerStartRestartGroup.changed(isPinned) ? 8388608 : 4194304;
        }
        int suppressDefault = defaults & 256;
        if (suppressDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= composerStartRestartGroup.changed(suppressAuthorActions) ? 67108864 : 33554432;
        }
        int allowDefault = defaults & 512;
        if (allowDefault != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= composerStartRestartGroup.changed(allowAuthorActions) ? 536870912 : 268435456;
        }
        // dirty1 starts from changed1 in the same way and covers onEdit through onUnhide. In this
        // group only onEdit and onPinToggle may be omitted.
        int editDefault = defaults & 1024;
        int dirty1;
        if (editDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerStartRestartGroup.changedInstance(onEdit) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int pinToggleDefault = defaults & 2048;
        if (pinToggleDefault != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onPinToggle) ? 32 : 16;
        }
        // Required callbacks have no defaults branch, so changedInstance is consulted whenever the
        // caller did not already decide the slot.
        if ((changed1 & 384) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onCopyLink) ? 256 : 128;
        }
        if ((changed1 & 3072) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onArchiveToggle) ? 2048 : 1024;
        }
        if ((changed1 & 24576) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onDelete) ? 16384 : 8192;
        }
        if ((changed1 & 196608) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onRestore) ? 131072 : 65536;
        }
        if ((changed1 & 1572864) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onAbout) ? 1048576 : 524288;
        }
        if ((changed1 & 12582912) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onBlock) ? 8388608 : 4194304;
        }
        if ((changed1 & 100663296) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onHide) ? 67108864 : 33554432;
        }
        if ((changed1 & 805306368) == 0) {
            dirty1 |= composerStartRestartGroup.changedInstance(onUnhide) ? 536870912 : 268435456;
        }
        // dirty2 covers the last five parameters. onReport has no defaults check and therefore
        // must always be supplied.
        int notInterestedDefault = defaults & 1048576;
        int dirty2;
        if (notInterestedDefault != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (composerStartRestartGroup.changedInstance(onNotInterested) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        int notInterestedAuthorDefault = defaults & 2097152;
        if (notInterestedAuthorDefault != 0) {
            dirty2 |= 48;
        } else if ((changed2 & 48) == 0) {
            dirty2 |= composerStartRestartGroup.changedInstance(onNotInterestedAuthor) ? 32 : 16;
        }
        if ((changed2 & 384) == 0) {
            dirty2 |= composerStartRestartGroup.changedInstance(onReport) ? 256 : 128;
        }
        int viewPostDefault = defaults & 8388608;
        if (viewPostDefault != 0) {
            dirty2 |= 3072;
        } else if ((changed2 & 3072) == 0) {
            dirty2 |= composerStartRestartGroup.changedInstance(onViewPost) ? 2048 : 1024;
        }
        int removeFromCommunityDefault = defaults & 16777216;
        if (removeFromCommunityDefault != 0) {
            dirty2 |= 24576;
        } else if ((changed2 & 24576) == 0) {
            dirty2 |= composerStartRestartGroup.changedInstance(onRemoveFromCommunity) ? 16384 : 8192;
        }
        Function0<Unit> editAction;
        Function0<Unit> pinToggleAction;
        Function0<Unit> notInterestedAction;
        Function0<Unit> notInterestedAuthorAction;
        Function0<Unit> viewPostAction;
        Function0<Unit> removeFromCommunityAction;
        // The body runs unless the force bit is clear and every slot's low (same) bit is set.
        // 306783379 selects bit 0 plus the low bit of all ten three-bit slots, and 306783378 is
        // those slot bits without bit 0. dirty2 uses 9363 and 9362 for its five slots. Example: a
        // changed onEdit puts 4 instead of 2 in dirty1's first slot, bit 1 drops out of the masked
        // value, and the sheet recomposes.
        if (composerStartRestartGroup.shouldExecute((dirty & 306783379) != 306783378 || (dirty1 & 306783379) != 306783378
                || (dirty2 & 9363) != 9362, dirty & 1)) {
            // Resolve default arguments for parameters that were not supplied
            if (archivedDefault != 0) {
                // Every omitted boolean resolves to false. The value is written back into the
                // parameter so that both the content and the restart scope below see it.
                isArchived = false;
            }
            if (deletedDefault != 0) {
                isDeleted = false;
            }
            if (hiddenDefault != 0) {
                isHidden = false;
            }
            if (hideAboutDefault != 0) {
                hideAbout = false;
            }
            if (pinnedDefault != 0) {
                isPinned = false;
            }
            if (suppressDefault != 0) {
                suppressAuthorActions = false;
            }
            if (allowDefault != 0) {
                allowAuthorActions = false;
            }
            // Omitted optional actions resolve to null, and FeedMenuBottomSheetContent draws no
            // row for a null action.
            if (editDefault != 0) {
                editAction = null;
            } else {
                editAction = onEdit;
            }
            if (pinToggleDefault != 0) {
                pinToggleAction = null;
            } else {
                pinToggleAction = onPinToggle;
            }
            if (notInterestedDefault != 0) {
                notInterestedAction = null;
            } else {
                notInterestedAction = onNotInterested;
            }
            if (notInterestedAuthorDefault != 0) {
                notInterestedAuthorAction = null;
            } else {
                notInterestedAuthorAction = onNotInterestedAuthor;
            }
            if (viewPostDefault != 0) {
                viewPostAction = null;
            } else {
                viewPostAction = onViewPost;
            }
            if (removeFromCommunityDefault != 0) {
                removeFromCommunityAction = null;
            } else {
                removeFromCommunityAction = onRemoveFromCommunity;
            }
            // Tracing events are emitted only while a trace is being recorded. traceEventEnd below
            // closes this one under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(794231684, dirty, dirty1,
                        "live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet (FeedMenuBottomSheet.kt:61)");
            }
            // The parameters that may have been reassigned above are copied into fresh locals,
            // because a Java lambda can only capture effectively final variables.
            boolean pinnedFlag = isPinned;
            boolean archivedFlag = isArchived;
            boolean deletedFlag = isDeleted;
            boolean hideAboutFlag = hideAbout;
            boolean suppressFlag = suppressAuthorActions;
            boolean allowFlag = allowAuthorActions;
            boolean hiddenFlag = isHidden;
            // rememberComposableLambda keeps one lambda instance under key 555054504 instead of
            // allocating a new one each pass. The changed flags pass onDismiss's slot (dirty & 14)
            // and set slot value 6 for the content argument, parameter 8, because 100663296 equals
            // 6 shifted into that slot. The mask 254 sets default bits 1 to 7 for the seven
            // arguments in between.
            BottomSheetWrapperKt.BottomSheetWrapper_iY76eCg(onDismiss, null, null, false, false, null, 0.0F, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(555054504, true,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (columnScope, contentComposer, contentChanged) -> FeedMenuBottomSheetContent(pinToggleAction,
                    pinnedFlag, onDismiss, removeFromCommunityAction, isOwnPost, viewPostAction, editAction, onCopyLink,
                    archivedFlag, onArchiveToggle, deletedFlag, onRestore, onDelete, hideAboutFlag, onAbout, suppressFlag,
                    allowFlag, authorName, onBlock, hiddenFlag, onUnhide, onHide, notInterestedAction,
                    notInterestedAuthorAction, onReport, columnScope, contentComposer, (int) contentChanged),
                    composerStartRestartGroup, 54), composerStartRestartGroup,
                    dirty & 14 | 100663296, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path defaults are not resolved. The raw parameters are copied into the
            // action locals so the restart scope still receives definite values.
            composerStartRestartGroup.skipToGroupEnd();
            pinToggleAction = onPinToggle;
            notInterestedAction = onNotInterested;
            notInterestedAuthorAction = onNotInterestedAuthor;
            viewPostAction = onViewPost;
            removeFromCommunityAction = onRemoveFromCommunity;
            editAction = onEdit;
        }
        // When a scope comes back, FeedLoaded receives every argument plus the caller's change and
        // default masks. A later re-run therefore resolves defaults the same way as this call.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new FeedLoaded(onDismiss, isOwnPost, authorName, isArchived, isDeleted, isHidden, hideAbout, isPinned, suppressAuthorActions, allowAuthorActions, editAction, pinToggleAction, onCopyLink, onArchiveToggle, onDelete, onRestore, onAbout, onBlock, onHide, onUnhide, notInterestedAction, notInterestedAuthorAction, onReport, viewPostAction, removeFromCommunityAction, changed, changed1, changed2, defaults));
        }
    }

    /**
     * Draws the rows inside the sheet's ColumnScope. Its parameter order follows the lambda above,
     * not FeedMenuBottomSheet. A null action hides its row, and each remembered action is keyed on
     * the exact values it captures.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8116, key = 555054504, startOffset = 2203)
    private static final Unit FeedMenuBottomSheetContent(Function0 onPinToggle, boolean isPinned, Function0 onDismiss, Function0 onRemoveFromCommunity, boolean isOwnPost, Function0 onViewPost, Function0 onEdit, Function0 onCopyLink, boolean isArchived, Function0 onArchiveToggle, boolean isDeleted, Function0 onRestore, Function0 onDelete, boolean hideAbout, Function0 onAbout, boolean suppressAuthorActions, boolean allowAuthorActions, String authorName, Function0 onBlock, boolean isHidden, Function0 onUnhide, Function0 onHide, Function0 onNotInterested, Function0 onNotInterestedAuthor, Function0 onReport, ColumnScope columnScope, Composer composer, int changed) {
        // Skips only when bit 4 of changed is set and the force bit 0 is clear; any other
        // combination draws the rows.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(555054504, changed, -1, "live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet.<anonymous> (FeedMenuBottomSheet.kt:63)");
            }
            // The spacer is added before any option on every pass that runs, even when all
            // optional rows are hidden.
            ComposeHelpers.addSpacerHeight(24, Modifier.Companion, composer, 6);
            // Each optional row sits in its own replace group, and the empty group with a
            // different key in the else branch keeps the two cases distinct. Without it, the
            // remembered actions of later rows could shift onto the wrong row when an action
            // appears or disappears.
            if (onPinToggle != null) {
                composer.startReplaceGroup(4729493);
                // The label follows isPinned: a pinned post shows the unpin string and an unpinned
                // one the pin string.
                String pinLabel = StringResources_androidKt.stringResource(isPinned ? R.string.feed_menu_unpin : R.string.feed_menu_pin, composer, 0);
                // The bitwise | makes every changed() call run on every pass. Each call reads and
                // stores a slot, and a short-circuiting || would skip some of them and misalign
                // the slot table.
                boolean pinInvalid = composer.changed(onPinToggle) | composer.changed(onDismiss);
                Object pinAction = composer.rememberedValue();
                // The action is rebuilt when either callback changed, or when the slot still holds
                // Composer.Companion.getEmpty() because this is the first pass through it.
                if (pinInvalid || pinAction == Composer.Companion.getEmpty()) {
                    pinAction = new DualCallbackAction(onPinToggle, onDismiss, 18);
                    composer.updateRememberedValue(pinAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_pin, pinLabel, (Function0) pinAction, 0L, null, composer, 0, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(5072570);
                composer.endReplaceGroup();
            }
            // The remove row appears for owners and viewers alike whenever its action is non-null,
            // and it is tinted with the theme's error colour.
            if (onRemoveFromCommunity != null) {
                composer.startReplaceGroup(5129145);
                String removeLabel = StringResources_androidKt.stringResource(R.string.community_remove_feed, composer, 0);
                boolean removeInvalid = composer.changed(onRemoveFromCommunity) | composer.changed(onDismiss);
                Object removeAction = composer.rememberedValue();
                if (removeInvalid || removeAction == Composer.Companion.getEmpty()) {
                    removeAction = new DualCallbackAction(onRemoveFromCommunity, onDismiss, 25);
                    composer.updateRememberedValue(removeAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_block, removeLabel, (Function0) removeAction,
                        MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), null, composer, 0, 16);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(5499130);
                composer.endReplaceGroup();
            }
            // Owner rows and viewer rows are mutually exclusive groups with separate keys, so
            // switching isOwnPost replaces the whole block.
            if (isOwnPost) {
                composer.startReplaceGroup(5581063);
                // For an owner, the view-post and edit rows are optional, while copy link, archive
                // and delete always appear.
                if (onViewPost != null) {
                    composer.startReplaceGroup(5569748);
                    String viewPostLabel = StringResources_androidKt.stringResource(R.string.feed_menu_view_post, composer, 0);
                    boolean viewPostInvalid = composer.changed(onViewPost) | composer.changed(onDismiss);
                    Object viewPostAction = composer.rememberedValue();
                    if (viewPostInvalid || viewPostAction == Composer.Companion.getEmpty()) {
                        viewPostAction = new DualCallbackAction(onViewPost, onDismiss, 26);
                        composer.updateRememberedValue(viewPostAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_compose, viewPostLabel, (Function0) viewPostAction, 0L, null, composer, 0, 24);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(5883034);
                    composer.endReplaceGroup();
                }
                if (onEdit != null) {
                    composer.startReplaceGroup(5926589);
                    String editLabel = StringResources_androidKt.stringResource(R.string.feed_menu_edit, composer, 0);
                    boolean editInvalid = composer.changed(onEdit) | composer.changed(onDismiss);
                    Object editAction = composer.rememberedValue();
                    if (editInvalid || editAction == Composer.Companion.getEmpty()) {
                        editAction = new DualCallbackAction(onEdit, onDismiss, 27);
                        composer.updateRememberedValue(editAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_compose, editLabel, (Function0) editAction, 0L, null, composer, 0, 24);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(6231226);
                    composer.endReplaceGroup();
                }
                String copyLinkLabel = StringResources_androidKt.stringResource(R.string.feed_menu_copy_link, composer, 0);
                boolean copyLinkInvalid = composer.changed(onCopyLink) | composer.changed(onDismiss);
                Object copyLinkAction = composer.rememberedValue();
                if (copyLinkInvalid || copyLinkAction == Composer.Companion.getEmpty()) {
                    copyLinkAction = new DualCallbackAction(onCopyLink, onDismiss, 28);
                    composer.updateRememberedValue(copyLinkAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_copy, copyLinkLabel, (Function0) copyLinkAction, 0L, null, composer, 0, 24);
                int archiveGroupKey;
                int archiveLabelRes;
                // Example: isArchived true selects the unarchive string with key 831497785, and
                // false selects archive with 831499543. The key and the resource are passed to
                // LabelResolver.resolve together.
                if (isArchived) {
                    archiveGroupKey = 831497785;
                    archiveLabelRes = R.string.feed_menu_unarchive;
                } else {
                    archiveGroupKey = 831499543;
                    archiveLabelRes = R.string.feed_menu_archive;
                }
                String archiveLabel = LabelResolver.resolve(composer, archiveGroupKey, archiveLabelRes, composer, 0);
                // This action captures only onArchiveToggle and onDismiss, not isArchived, so a
                // change of archive state keeps the same remembered action.
                boolean archiveInvalid = composer.changed(onArchiveToggle) | composer.changed(onDismiss);
                Object archiveAction = composer.rememberedValue();
                if (archiveInvalid || archiveAction == Composer.Companion.getEmpty()) {
                    archiveAction = new DualCallbackAction(onArchiveToggle, onDismiss, 29);
                    composer.updateRememberedValue(archiveAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_archive, archiveLabel, (Function0) archiveAction, 0L, null, composer, 0, 24);
                int deleteGroupKey;
                int deleteLabelRes;
                if (isDeleted) {
                    deleteGroupKey = 831508823;
                    deleteLabelRes = R.string.feed_menu_restore;
                } else {
                    deleteGroupKey = 831510518;
                    deleteLabelRes = R.string.feed_menu_delete;
                }
                String deleteLabel = LabelResolver.resolve(composer, deleteGroupKey, deleteLabelRes, composer, 0);
                // isDeleted is part of the key because ToggleAction captures it. Without it,
                // flipping between delete and restore would keep the action built for the previous
                // state.
                boolean deleteInvalid = composer.changed(isDeleted) | composer.changed(onRestore) | composer.changed(onDismiss)
                        | composer.changed(onDelete);
                Object deleteAction = composer.rememberedValue();
                if (deleteInvalid || deleteAction == Composer.Companion.getEmpty()) {
                    deleteAction = new ToggleAction(isDeleted, onRestore, onDismiss, onDelete, 0);
                    composer.updateRememberedValue(deleteAction);
                }
                // Delete or restore is tinted with the theme's error colour.
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_trash, deleteLabel, (Function0) deleteAction,
                        MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), null, composer, 0, 16);
                composer.endReplaceGroup();
            } else {
                // Viewer rows come in a fixed order: about, copy link, block, hide, not
                // interested, not interested in author, and report.
                composer.startReplaceGroup(7515866);
                // hideAbout only matters here: true removes the about row for viewers, and owners
                // never get an about row.
                if (!hideAbout) {
                    composer.startReplaceGroup(7463166);
                    String aboutLabel = StringResources_androidKt.stringResource(R.string.feed_menu_about, composer, 0);
                    boolean aboutInvalid = composer.changed(onDismiss) | composer.changed(onAbout);
                    Object aboutAction = composer.rememberedValue();
                    if (aboutInvalid || aboutAction == Composer.Companion.getEmpty()) {
                        aboutAction = new DualCallbackAction(onDismiss, onAbout, 19);
                        composer.updateRememberedValue(aboutAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_info, aboutLabel, (Function0) aboutAction, 0L, null, composer, 0, 24);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(7766842);
                    composer.endReplaceGroup();
                }
                // For viewers, copy link shows only while AppFlags.isActive() returns false,
                // whereas owners get it unconditionally.
                if (!AppFlags.isActive()) {
                    composer.startReplaceGroup(7822487);
                    String copyLinkLabel = StringResources_androidKt.stringResource(R.string.feed_menu_copy_link, composer, 0);
                    boolean copyLinkInvalid = composer.changed(onCopyLink) | composer.changed(onDismiss);
                    Object copyLinkAction = composer.rememberedValue();
                    if (copyLinkInvalid || copyLinkAction == Composer.Companion.getEmpty()) {
                        copyLinkAction = new DualCallbackAction(onCopyLink, onDismiss, 20);
                        composer.updateRememberedValue(copyLinkAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_copy, copyLinkLabel, (Function0) copyLinkAction, 0L, null, composer, 0, 24);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(8132890);
                    composer.endReplaceGroup();
                }
                // Example: suppressAuthorActions true with allowAuthorActions false hides the
                // block row. If allowAuthorActions is also true the row returns, so allow
                // overrides suppress.
                if (suppressAuthorActions && !allowAuthorActions) {
                    composer.startReplaceGroup(8683450);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(8284635);
                    // authorName fills the block string's single format argument.
                    String blockLabel = StringResources_androidKt.stringResource(R.string.feed_menu_block, new Object[]{authorName},
                            composer, 0);
                    boolean blockInvalid = composer.changed(onBlock) | composer.changed(onDismiss);
                    Object blockAction = composer.rememberedValue();
                    if (blockInvalid || blockAction == Composer.Companion.getEmpty()) {
                        blockAction = new DualCallbackAction(onBlock, onDismiss, 21);
                        composer.updateRememberedValue(blockAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_block, blockLabel, (Function0) blockAction,
                            MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), null, composer, 0,
                            16);
                    composer.endReplaceGroup();
                }
                // Icon, label and action all follow isHidden. A hidden post offers unhide with
                // ic_eye, and a visible one offers hide with ic_eye_off.
                int hideIcon = isHidden ? R.drawable.ic_eye : R.drawable.ic_eye_off;
                int hideGroupKey;
                int hideLabelRes;
                if (isHidden) {
                    hideGroupKey = 831569142;
                    hideLabelRes = R.string.feed_menu_unhide;
                } else {
                    hideGroupKey = 831570804;
                    hideLabelRes = R.string.feed_menu_hide;
                }
                String hideLabel = LabelResolver.resolve(composer, hideGroupKey, hideLabelRes, composer, 0);
                // isHidden joins the key for the same reason as isDeleted above: the ToggleAction
                // built below captures it.
                boolean hideInvalid = composer.changed(isHidden) | composer.changed(onUnhide) | composer.changed(onHide)
                        | composer.changed(onDismiss);
                Object hideAction = composer.rememberedValue();
                if (hideInvalid || hideAction == Composer.Companion.getEmpty()) {
                    hideAction = new ToggleAction(isHidden, onUnhide, onHide, onDismiss, 1);
                    composer.updateRememberedValue(hideAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(hideIcon, hideLabel, (Function0) hideAction, 0L, null, composer, 0, 24);
                // This row appears only when onNotInterested was supplied, since an omitted action
                // resolved to null.
                if (onNotInterested != null) {
                    composer.startReplaceGroup(9181620);
                    String notInterestedLabel = StringResources_androidKt.stringResource(R.string.not_interested, composer, 0);
                    boolean notInterestedInvalid = composer.changed(onNotInterested) | composer.changed(onDismiss);
                    Object notInterestedAction = composer.rememberedValue();
                    if (notInterestedInvalid || notInterestedAction == Composer.Companion.getEmpty()) {
                        notInterestedAction = new DualCallbackAction(onNotInterested, onDismiss, 22);
                        composer.updateRememberedValue(notInterestedAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_eye_off, notInterestedLabel, (Function0) notInterestedAction, 0L, null, composer, 0, 24);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(9494906);
                    composer.endReplaceGroup();
                }
                // The row needs a callback, an author name that is not blank or whitespace-only,
                // and the same suppress/allow rule as block. If any check fails, the empty group
                // keeps the slot layout.
                if (onNotInterestedAuthor != null && !StringsKt.isBlank(authorName) && (!suppressAuthorActions || allowAuthorActions)) {
                    composer.startReplaceGroup(9798427);
                    String notInterestedAuthorLabel = StringResources_androidKt.stringResource(R.string.not_interested_author,
                            new Object[]{authorName}, composer, 0);
                    boolean notInterestedAuthorInvalid = composer.changed(onNotInterestedAuthor) | composer.changed(onDismiss);
                    Object notInterestedAuthorAction = composer.rememberedValue();
                    if (notInterestedAuthorInvalid || notInterestedAuthorAction == Composer.Companion.getEmpty()) {
                        notInterestedAuthorAction = new DualCallbackAction(onNotInterestedAuthor, onDismiss, 23);
                        composer.updateRememberedValue(notInterestedAuthorAction);
                    }
                    BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_eye_off, notInterestedAuthorLabel, (Function0) notInterestedAuthorAction, 0L, null, composer, 0, 24);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(10135738);
                    composer.endReplaceGroup();
                }
                // Report is always the last viewer row, and it uses the error colour.
                String reportLabel = StringResources_androidKt.stringResource(R.string.feed_menu_report, composer, 0);
                boolean reportInvalid = composer.changed(onDismiss) | composer.changed(onReport);
                Object reportAction = composer.rememberedValue();
                if (reportInvalid || reportAction == Composer.Companion.getEmpty()) {
                    reportAction = new DualCallbackAction(onDismiss, onReport, 24);
                    composer.updateRememberedValue(reportAction);
                }
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(R.drawable.ic_flag, reportLabel, (Function0) reportAction,
                        MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), null, composer, 0, 16);
                composer.endReplaceGroup();
            }
            // Closes the trace event opened at the start of this function, under the same tracing
            // check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the rows from the previous pass in place without reading any of the
            // parameters.
            composer.skipToGroupEnd();
        }
        // Unit is returned on both paths so the method fits the content lambda's Function3 result.
        return Unit.INSTANCE;
    }
}
