/*
 * Holds the arguments of one composable call so that Compose can run it again. invoke receives a
 * Composer and a changed-flags Integer, picks a target by mode, and calls it with the stored
 * modifier, callback and flags. Nineteen of the twenty-one branches pass updateChangedFlags(flags
 * | 1) and return Unit. Modes 11 and 16 instead pass the raw flags to a helper and return whatever
 * that helper returns. The incoming Integer is only unboxed or null-checked and never read, and
 * extraFlags is the last argument in every branch.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.settings.ui.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.screens.GameScreenKt;
import live.vync.features.cylara.game.ui.table.HowToPlaySheetKt;
import live.vync.features.cylara.level.RoomLevelUiKt;
import live.vync.features.communities.components.discovery.DiscoveryHeader;
import live.vync.features.home.components.CommentPartsKt;
import live.vync.features.home.components.FeedViewHeaderKt;
import live.vync.features.home.components.mediapicker.CameraCardKt;
import live.vync.features.home.components.organisms.FeedContentCreatorKt;
import live.vync.features.livestream.battle.ui.BattleMomentsKt;
import live.vync.features.livestream.battle.ui.BattleStageKt;
import live.vync.features.livestream.battle.ui.BattleVersusMarkKt;
import live.vync.features.livestream.components.molecules.RoomKeyboardComposerKt;
import live.vync.features.messaging.components.molecules.AiPinnedRowKt;
import live.vync.features.qr.QrScanButtonKt;

public final class ComposableLambda2 implements Function2 {
    /**
     * Values 0 to 19 select a specific call, and any other value, including a negative one,
     * reaches the QrScanButton default.
     */
    public final int mode;
    public final int extraFlags;
    /**
     * Changed flags from the original call. Most branches set the lowest bit through
     * updateChangedFlags before forwarding them.
     */
    public final int flags;
    /**
     * Forwarded to every target, whose signature decides whether it comes before or after the
     * modifier.
     */
    public final Function0 content;
    public final Modifier modifier;

    public ComposableLambda2(Function0 function0, Modifier modifier, int flags, int extraFlags, int mode) {
        this.mode = mode;
        this.content = function0;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Stores the same five fields as the other constructor. Only the parameter order differs, so a
     * caller picks the overload by the order of its arguments.
     */
    public ComposableLambda2(Modifier modifier, Function0 function0, int flags, int extraFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.content = function0;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both casts throw ClassCastException if anything other than a Composer and an Integer is
        // passed.
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (this.mode) {
            case 0:
                // Unboxing only raises NullPointerException on a null Integer. The changed value
                // itself is never used.
                num.intValue();
                // Sets bit 0 of the stored flags before calling the composable again. Every branch
                // except 11 and 16 repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GhostBannerKt.GhostBanner(this.modifier, this.content, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppTheme.SwitchProfileRow(this.content, this.modifier, composer, updateChangedFlags2, this.extraFlags);
                return Unit.INSTANCE;
            // Modes 2, 3 and 4 all run GameScreen with identical arguments, so any of the three
            // renders the same thing.
            case 2:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Modifier comes first here, matching GameScreen's parameter order, while most
                // other targets take the callback first.
                GameScreenKt.GameScreen(this.modifier, this.content, composer, updateChangedFlags3, this.extraFlags);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GameScreenKt.GameScreen(this.modifier, this.content, composer, updateChangedFlags4, this.extraFlags);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GameScreenKt.GameScreen(this.modifier, this.content, composer, updateChangedFlags5, this.extraFlags);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HowToPlaySheetKt.HowToPlaySheet(this.content, this.modifier, composer, updateChangedFlags6, this.extraFlags);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RoomLevelUiKt.RoomLevelUpBannerHost(this.content, this.modifier, composer, updateChangedFlags7, this.extraFlags);
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DiscoveryHeader.DiscoveryTitleBlock(this.content, this.modifier, composer, updateChangedFlags8, this.extraFlags);
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CommentPartsKt.CommentMenuButton(this.content, this.modifier, composer, updateChangedFlags9, this.extraFlags);
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FeedViewHeaderKt.FeedViewHeader(this.content, this.modifier, composer, updateChangedFlags10, this.extraFlags);
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CameraCardKt.CameraCard(this.content, this.modifier, composer, updateChangedFlags11, this.extraFlags);
                return Unit.INSTANCE;
            // This branch differs from the others: the raw flags are passed without
            // updateChangedFlags, and the helper's own return value goes back to Compose instead
            // of Unit.
            case 11:
                // getClass is used only as a null check on the Integer, with the same effect as
                // unboxing it.
                num.getClass();
                return FeedContentCreatorKt.callMediaButton(this.modifier, this.content, composer, this.flags, this.extraFlags);
            // Modes 12, 13 and 14 all call BattleLeadFlash with the same arguments, differing only
            // in how the Integer is null-checked.
            case 12:
                num.getClass();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BattleMomentsKt.BattleLeadFlash(this.content, this.modifier, composer, updateChangedFlags12, this.extraFlags);
                return Unit.INSTANCE;
            case 13:
                num.getClass();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BattleMomentsKt.BattleLeadFlash(this.content, this.modifier, composer, updateChangedFlags13, this.extraFlags);
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BattleMomentsKt.BattleLeadFlash(this.content, this.modifier, composer, updateChangedFlags14, this.extraFlags);
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BattleMomentsKt.BattleScorePops(this.content, this.modifier, composer, updateChangedFlags15, this.extraFlags);
                return Unit.INSTANCE;
            case 16:
                // Like mode 11, this branch passes the stored flags unchanged and returns the
                // helper's result.
                num.getClass();
                return BattleStageKt.recomposeBattleStartCountdown(this.modifier, this.content, composer, this.flags, this.extraFlags);
            case 17:
                num.intValue();
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BattleVersusMarkKt.BattleVersusMark(this.content, this.modifier, composer, updateChangedFlags16, this.extraFlags);
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RoomKeyboardComposerKt.RoomComposerPill(this.content, this.modifier, composer, updateChangedFlags17, this.extraFlags);
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AiPinnedRowKt.AiPinnedRow(this.content, this.modifier, composer, updateChangedFlags18, this.extraFlags);
                return Unit.INSTANCE;
            // Reached for any mode outside 0 to 19. For example, mode 20 or -1 both render
            // QrScanButton.
            default:
                num.intValue();
                int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                QrScanButtonKt.QrScanButton(this.content, this.modifier, composer, updateChangedFlags19, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
