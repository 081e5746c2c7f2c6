/*
 * Moves a pager to the posts tab. invoke looks up ProfileTab.POSTS in the tab list and, when it is
 * found, launches a coroutine in the given scope with the pager state and that tab's index. Case 0
 * and every other index do the same lookup and differ only in which coroutine block class they
 * launch. When POSTS is absent, nothing is launched and invoke just returns.
 */
package live.vync.features.profile.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.ProfileTab;

public final class TabScrollAction implements Function0 {
    public final int caseIndex;
    public final List tabs;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    /**
     * The argument order is list, scope, state, caseIndex. The list is stored as given, so later
     * changes to it are seen on the next invoke.
     */
    public TabScrollAction(List list, CoroutineScope scope, PagerState state, int caseIndex) {
        this.caseIndex = caseIndex;
        tabs = list;
        this.scope = scope;
        pagerState = state;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                {
                    ProfileTab tab = ProfileTab.POSTS;
                    int index = tabs.indexOf(tab);
                    Number boxedIndex = index;
                    // indexOf gives -1 for a missing tab, and that is turned into null so the
                    // launch below is skipped. For example, with POSTS second in the list, the
                    // index is 1 and page 1 is passed to the block.
                    if (index < 0) {
                        boxedIndex = null;
                    }
                    if (boxedIndex != null) {
                        int intValue = boxedIndex.intValue();
                        ProfileScreenKt$ProfileScreen$17$3$3$4$1$2$1 block = new ProfileScreenKt$ProfileScreen$17$3$3$4$1$2$1(pagerState,
                                intValue, null);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ProfileTab tab = ProfileTab.POSTS;
                    int index = tabs.indexOf(tab);
                    Number boxedIndex = index;
                    if (index < 0) {
                        boxedIndex = null;
                    }
                    if (boxedIndex != null) {
                        int intValue = boxedIndex.intValue();
                        UserProfileScreenKt$UserProfileScreen$11$2$3$5$1$2$1 block = new UserProfileScreenKt$UserProfileScreen$11$2$3$5$1$2$1(pagerState,
                                intValue, null);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
