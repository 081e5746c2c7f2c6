/*
 * Compose restart lambda for one battle half. It captures the side, user, renderer handler, video
 * track, state flags, reconnect status, grace deadline, server clock offset, callbacks, layout
 * mode and flag words. On invoke it passes them all, together with the Composer, to
 * recomposeBattleHalf.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.track.VideoTrack;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.battle.BattleUser;
import live.vync.features.livestream.battle.ReconnectStatus;
import live.vync.features.livestream.components.molecules.RendererInitializer;

public final class BattleStageRenderer implements Function2 {

    public final int changedFlags;
    public final int changedFlagsNext;
    public final Long graceEndsAt;
    public final int layoutMode;
    public final BattleSide side;
    public final VideoTrack video;
    public final BattleUser user;
    public final boolean active;
    public final boolean doubleActive;
    public final ReconnectStatus reconnectStatus;
    public final long serverOffsetMs;
    public final Modifier modifier;
    public final RendererInitializer handler;
    public final Function0 onClick;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final boolean selected;
    public final Function0 onDismiss;
    public final Function1 onSideSelected;
    public final int otherFlags;
    public final Function0 onRetry;

    /**
     * Fields are filled by position. With five Function0 callbacks, three booleans and four ints
     * in the list, swapping two arguments of the same type at a call site compiles but wires the
     * wrong callback or value.
     */
    public BattleStageRenderer(BattleSide battleSide, BattleUser battleUser, RendererInitializer eventHandler, VideoTrack videoTrack, boolean z, boolean z2, ReconnectStatus reconnectStatus, Long l, long j, boolean z3, Function0 function0, Modifier modifier, Function0 function02, Function0 function03, Function1 function1, Function0 function04, int i, Function0 function05, int i2, int i3, int i4) {
        this.side = battleSide;
        this.user = battleUser;
        this.handler = eventHandler;
        this.video = videoTrack;
        this.active = z;
        this.doubleActive = z2;
        this.reconnectStatus = reconnectStatus;
        this.graceEndsAt = l;
        this.serverOffsetMs = j;
        this.selected = z3;
        this.onClick = function0;
        this.modifier = modifier;
        this.onPrimaryClick = function02;
        this.onSecondaryClick = function03;
        this.onSideSelected = function1;
        this.onDismiss = function04;
        this.layoutMode = i;
        this.onRetry = function05;
        this.changedFlags = i2;
        this.changedFlagsNext = i3;
        this.otherFlags = i4;
    }

    @Override
    public final Object invoke(Object p0, Object i) {
        Composer p1 = (Composer) p0;
        ((Integer) i).getClass();
        // Unlike BattleStageContent, the three flag words are passed as captured, with no
        // updateChangedFlags step. The result of recomposeBattleHalf is returned instead of Unit,
        // and the int argument is only cast and null-checked.
        return BattleStageKt.recomposeBattleHalf(side, user, handler, video, active, doubleActive, reconnectStatus, graceEndsAt, serverOffsetMs, selected, onClick, modifier, onPrimaryClick, onSecondaryClick, onSideSelected, onDismiss, layoutMode, onRetry, p1, changedFlags, changedFlagsNext, otherFlags);
    }
}
