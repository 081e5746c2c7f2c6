/*
 * Stores the eighteen content arguments of a LivestreamSettingsSheets call plus its three flag
 * ints. Invoking it with a Composer replays that call with the stored values, so the settings
 * sheets can be composed again with unchanged inputs. Only the Composer comes from the invoke
 * arguments; the Integer is unboxed and dropped.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.beauty.LivestreamHostCamera;
import live.vync.features.livestream.models.LivestreamMediaState;
import live.vync.features.livestream.panel.PanelSession;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class LivestreamSettingsSheetsContent implements Function2 {
    public final boolean $isAudience;
    public final boolean $isFrontCamera;
    /**
     * This is the only state argument typed as read-only State; the other state arguments are
     * MutableState.
     */
    public final State $panelState;
    public final PanelSession $participantPanel;
    public final String $participantTitle;
    public final Function1 $onSelect;
    public final Function0 $onDismiss;
    public final int $tabIndex;
    public final MutableState $ownerState;
    public final MutableState $sheetState;
    public final MutableState $visibleState;
    public final MutableState $selectionState;
    public final MutableState $stateHolder;
    public final LivestreamHostCamera $hostCamera;
    public final MutableState $expandedState;
    public final LivestreamViewModel $viewModel;
    public final String $roomName;
    public final int $$changed;
    public final int $$changed1;
    /**
     * Passed through as the last argument without any change.
     */
    public final int $$default;
    public final LivestreamMediaState $mediaState;

    /**
     * Parameters are listed in the order LivestreamSettingsSheets takes them in invoke, not in
     * field declaration order. A new argument has to be added both here and in the call below, at
     * the same position.
     */
    public LivestreamSettingsSheetsContent(boolean z, LivestreamHostCamera livestreamHostCamera, MutableState mutableState, LivestreamMediaState livestreamMediaState, int i, boolean z2, LivestreamViewModel livestreamViewModel, String str, MutableState mutableState2, MutableState mutableState3, Function0 function0, MutableState mutableState4, MutableState mutableState5, State state, MutableState mutableState6, Function1 function1, String str2, PanelSession panelSession, int i2, int i3, int i4) {
        this.$isAudience = z;
        this.$hostCamera = livestreamHostCamera;
        this.$sheetState = mutableState;
        this.$mediaState = livestreamMediaState;
        this.$tabIndex = i;
        this.$isFrontCamera = z2;
        this.$viewModel = livestreamViewModel;
        this.$roomName = str;
        this.$visibleState = mutableState2;
        this.$expandedState = mutableState3;
        this.$onDismiss = function0;
        this.$ownerState = mutableState4;
        this.$selectionState = mutableState5;
        this.$panelState = state;
        this.$stateHolder = mutableState6;
        this.$onSelect = function1;
        this.$participantTitle = str2;
        this.$participantPanel = panelSession;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $$changed gets its lowest bit set before updateChangedFlags. $$changed1 goes through
        // updateChangedFlags unchanged, and $$default is passed raw.
        LivestreamScreenSheetsKt.LivestreamSettingsSheets(this.$isAudience, this.$hostCamera, this.$sheetState, this.$mediaState, this.$tabIndex, this.$isFrontCamera, this.$viewModel, this.$roomName, this.$visibleState, this.$expandedState, this.$onDismiss, this.$ownerState, this.$selectionState, this.$panelState, this.$stateHolder, this.$onSelect, this.$participantTitle, this.$participantPanel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
