/*
 * One Function2 class serves three composable calls, chosen by $r8$classId, which each constructor
 * fixes: 0 for LoadMoreEffect, 1 for ChatDrawerHeader, 2 for ShareBottomSheetKt's AppTile. The
 * constructors differ only in parameter types and order, and all store into the same seven fields,
 * so a field's name need not match what it holds in a given branch. invoke reads $r8$classId and
 * casts $this_LoadMoreEffect to the type its branch expects.
 */
package live.vync.core.ui.paging;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.ChatDrawerHeaderKt;
import live.vync.features.home.components.bottomsheets.ShareBottomSheetKt;

public final class LazyComposableWrapper implements Function2 {
    public final int $r8$classId;
    /**
     * Holds a LazyListState for id 0, a Modifier for id 1 and a String for id 2; the cast in
     * invoke relies on this pairing.
     */
    public final Object $this_LoadMoreEffect;
    public final int $$changed;
    public final int $$default;
    public final Function0 $action;
    public final boolean $isLastItemVisible;
    public final boolean $isLoadingMore;
    public final int $prefetchDistance;

    /**
     * Id 1: the int, the two booleans and the action go into the int, boolean and Function0
     * fields, and the Modifier goes into $this_LoadMoreEffect.
     */
    public LazyComposableWrapper(int i, boolean z, boolean z2, Function0 function0, Modifier modifier, int i2, int i3) {
        this.$r8$classId = 1;
        this.$prefetchDistance = i;
        this.$isLastItemVisible = z;
        this.$isLoadingMore = z2;
        this.$action = function0;
        this.$this_LoadMoreEffect = modifier;
        this.$$changed = i2;
        this.$$default = i3;
    }

    public LazyComposableWrapper(LazyListState lazyListState, boolean z, boolean z2, int i, Function0 function0, int i2, int i3) {
        this.$r8$classId = 0;
        this.$this_LoadMoreEffect = lazyListState;
        this.$isLastItemVisible = z;
        this.$isLoadingMore = z2;
        this.$prefetchDistance = i;
        this.$action = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Ids 0 and 1 set the lowest bit of $$changed and pass it through
                // updateChangedFlags; the Integer argument is only unboxed.
                LoadMoreEffectKt.LoadMoreEffect((LazyListState) this.$this_LoadMoreEffect, this.$isLastItemVisible, this.$isLoadingMore, this.$prefetchDistance, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatDrawerHeaderKt.ChatDrawerHeader(this.$prefetchDistance, this.$isLastItemVisible, this.$isLoadingMore, this.$action, (Modifier) this.$this_LoadMoreEffect, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                // Any id other than 0 or 1 lands here; this branch hands $$changed and $$default
                // over unchanged and returns whatever AppTile returns.
                return ShareBottomSheetKt.invoke$lambda$1$AppTile(this.$prefetchDistance, (String) this.$this_LoadMoreEffect, this.$isLastItemVisible, this.$isLoadingMore, this.$action, (Composer) obj, this.$$changed, this.$$default);
        }
    }

    public LazyComposableWrapper(int i, String str, boolean z, boolean z2, Function0 function0, int i2, int i3) {
        this.$r8$classId = 2;
        this.$prefetchDistance = i;
        this.$this_LoadMoreEffect = str;
        this.$isLastItemVisible = z;
        this.$isLoadingMore = z2;
        this.$action = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }
}
