/*
 * Keeps the arguments of a tab bar composable so the Compose runtime can replay it on
 * recomposition. The same tabs, selected index, pager state, selection callback and modifier go to
 * ProfileTabBar for variant 0, or to PagerTabBar for any other variant. invoke unboxes the flags
 * Integer, forces the restart bit and returns Unit.
 */
package live.vync.features.profile.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts ProfileTabBar (variant 0) or PagerTabBar (other variants) on recomposition. */
public final class TabBarContent implements Function2 {
    public final int variant;
    public final List tabs;
    /**
     * Captured at creation, so a restart replays this index. PagerState is held by reference, so
     * the same object goes to the restarted call.
     */
    public final int selectedIndex;
    public final PagerState pagerState;
    public final Function1 onTabSelected;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The variant comes last and is not checked. Only 0 selects ProfileTabBar.
     */
    public TabBarContent(List tabs, int selectedIndex, PagerState pagerState, Function1 onTabSelected, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.pagerState = pagerState;
        this.onTabSelected = onTabSelected;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // OR-ing 1 forces the restarted call to run. updateChangedFlags carries the
                    // remaining stored flags into the new pass.
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ProfileTabBarKt.ProfileTabBar(this.tabs, this.selectedIndex, this.pagerState, this.onTabSelected, this.modifier, composer, $changed, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Same arguments in the same order as the ProfileTabBar branch. Only the
                    // target composable differs.
                    ProfileTabBarKt.PagerTabBar(this.tabs, this.selectedIndex, this.pagerState, this.onTabSelected, this.modifier, composer, $changed, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
