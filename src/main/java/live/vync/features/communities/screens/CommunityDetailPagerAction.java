/*
 * Runs a pager callback. Each call launches a coroutine in the held scope, hands it the pager
 * state, and returns Unit at once without waiting for it to finish. The kind value set in the
 * constructor picks which of two coroutine blocks is used.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class CommunityDetailPagerAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public CommunityDetailPagerAction(int i2, PagerState pagerState, CoroutineScope coroutineScope) {
        this.kind = i2;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 uses the first coroutine block. Every other kind falls to the default branch, so
        // no kind value is rejected.
        switch (this.kind) {
            case 0:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommunityDetailScreenKt$CommunityDetailScreen$10$3$3$8$1$1(this.pagerState, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommunityDetailScreenKt$CommunityDetailScreen$10$3$1$8$1$1(this.pagerState, null));
                return Unit.INSTANCE;
        }
    }
}
