/*
 * Replayable content for two composables that share one class. Kind 0 draws a tab underline from a
 * pager state, a tab index and the recorded tab positions. Kind 1 draws a bottom sheet option from
 * an icon, a label, a click callback and two colours. Each untyped field holds a different type
 * per kind, and the constructor used fixes both the kind and those types.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.bottomsheets.BottomSheetOptionKt;

public final class PagerOrBottomSheetContent implements Function2 {
    public final int kind;
    public final int $iconOrIndex;
    public final Object $stateOrLabel;
    public final Object $positionsOrOnClick;
    public final long $activeColor;
    public final Object $modifierOrColor;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Kind 0: the fields hold the pager state, the tab index, the tab positions map and a
     * Modifier.
     */
    public PagerOrBottomSheetContent(PagerState pagerState, int tabIndex, SnapshotStateMap tabPositions, long activeColor, Modifier modifier, int changed, int changed1) {
        this.kind = 0;
        this.$stateOrLabel = pagerState;
        this.$iconOrIndex = tabIndex;
        this.$positionsOrOnClick = tabPositions;
        this.$activeColor = activeColor;
        this.$modifierOrColor = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Kind 1: the fields hold the icon, the label, the click callback, the active colour and a
     * boxed Color.
     */
    public PagerOrBottomSheetContent(int icon, String label, Function0 onClick, long activeColor, Color color, int changed, int changed1) {
        this.kind = 1;
        this.$iconOrIndex = icon;
        this.$stateOrLabel = label;
        this.$positionsOrOnClick = onClick;
        this.$activeColor = activeColor;
        this.$modifierOrColor = color;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                PagerState pagerState = (PagerState) this.$stateOrLabel;
                SnapshotStateMap tabPositions = (SnapshotStateMap) this.$positionsOrOnClick;
                Modifier modifier = (Modifier) this.$modifierOrColor;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the stored flags are passed unchanged and the callee's result is returned
                // as is, unlike kind 1, which forces recomposition and returns Unit.
                return TabBarParts.updateTabUnderline(pagerState, this.$iconOrIndex, tabPositions, this.$activeColor, modifier, composer, this.$$changed, this.$$changed1);
            }
            default: {
                String label = (String) this.$stateOrLabel;
                Function0 onClick = (Function0) this.$positionsOrOnClick;
                Color color = (Color) this.$modifierOrColor;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the force bit so the option recomposes when the call is replayed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BottomSheetOptionKt.BottomSheetOption_tL_oT1M(this.$iconOrIndex, label, onClick, this.$activeColor, color, composer, updateChangedFlags, this.$$changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
