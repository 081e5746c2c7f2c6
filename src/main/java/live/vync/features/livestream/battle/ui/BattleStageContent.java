/*
 * Compose restart lambda that captures every argument of one BattleStage call and, when invoked
 * with a Composer, repeats the call with the same values. Only the flag words are adjusted on each
 * run. It returns Unit, so it can serve as a Function2 recompose callback.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.track.VideoTrack;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.RendererInitializer;

/** Recomposes BattleStage with the captured arguments. */
public final class BattleStageContent implements Function2 {

    public final BattleStageUi stageData;
    public final RendererInitializer hostOne;
    public final VideoTrack hostOneVideo;
    public final RendererInitializer hostTwo;
    public final VideoTrack hostTwoVideo;
    public final int changedFlags;
    public final int changedFlagsNext;
    public final int otherFlags;
    public final Modifier modifier;
    public final boolean hostOneActive;
    public final boolean hostTwoActive;
    public final boolean hostOneMicOn;
    public final boolean hostTwoMicOn;
    public final Function1 onTrackClick;
    public final Function0 onRetry;
    public final Function1 onSideSelected;
    public final Map sideStatuses;
    public final Function1 onGifterClick;
    public final float dimAlpha;
    public final Function0 onFirstClick;
    public final Function0 onSecondClick;

    /**
     * Fields are filled by position, matching BattleStage's parameter order. With three Function0
     * and three Function1 callbacks, four booleans and three ints, swapping two arguments of the
     * same type compiles but wires the wrong callback or flag.
     */
    public BattleStageContent(BattleStageUi battleStageUi, RendererInitializer eventHandler, VideoTrack videoTrack, RendererInitializer eventHandler2, VideoTrack videoTrack2, Function0 function0, Function0 function02, Modifier modifier, boolean z, boolean z2, boolean z3, boolean z4, Function0 function03, Function1 function1, Function1 function12, Map map, Function1 function13, float f, int i, int i2, int i3) {
        this.stageData = battleStageUi;
        this.hostOne = eventHandler;
        this.hostOneVideo = videoTrack;
        this.hostTwo = eventHandler2;
        this.hostTwoVideo = videoTrack2;
        this.onFirstClick = function0;
        this.onSecondClick = function02;
        this.modifier = modifier;
        this.hostOneActive = z;
        this.hostTwoActive = z2;
        this.hostOneMicOn = z3;
        this.hostTwoMicOn = z4;
        this.onRetry = function03;
        this.onSideSelected = function1;
        this.onTrackClick = function12;
        this.sideStatuses = map;
        this.onGifterClick = function13;
        this.dimAlpha = f;
        this.changedFlags = i;
        this.changedFlagsNext = i2;
        this.otherFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.changedFlags;
        // The second flag word is refreshed through updateChangedFlags without extra bits, while
        // otherFlags is passed exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsNext);
        int i2 = this.otherFlags;
        // Bit 0 is set on the first word before the refresh, so the restarted BattleStage runs its
        // body rather than skipping as unchanged.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        BattleStageUi battleStageUi = this.stageData;
        RendererInitializer eventHandler = this.hostOne;
        VideoTrack videoTrack = this.hostOneVideo;
        RendererInitializer eventHandler2 = this.hostTwo;
        VideoTrack videoTrack2 = this.hostTwoVideo;
        Function0 function0 = this.onFirstClick;
        Function0 function02 = this.onSecondClick;
        Modifier modifier = this.modifier;
        boolean z = this.hostOneActive;
        boolean z2 = this.hostTwoActive;
        boolean z3 = this.hostOneMicOn;
        boolean z4 = this.hostTwoMicOn;
        Function0 function03 = this.onRetry;
        Function1 function1 = this.onSideSelected;
        Function1 function12 = this.onTrackClick;
        Map map = this.sideStatuses;
        Function1 function13 = this.onGifterClick;
        // Arguments follow constructor order, with the Composer and the three flag words last, so
        // each callback lands in the same slot it was given.
        BattleStageKt.BattleStage_aEEzYxU(battleStageUi, eventHandler, videoTrack, eventHandler2, videoTrack2, function0, function02, modifier, z, z2, z3, z4, function03, function1, function12, map, function13, this.dimAlpha, composer, updateChangedFlags2, updateChangedFlags, i2);
        return Unit.INSTANCE;
    }
}
