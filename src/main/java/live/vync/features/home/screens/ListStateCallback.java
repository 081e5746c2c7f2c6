/*
 * One-argument callback whose two captured objects, and the argument passed in, mean different
 * things depending on kind. Kind 0 takes a page index and launches a coroutine that works on the
 * pager state with it. Kind 1 stores a list in a comment composer's media items and sets a flag
 * state to false. Any other kind does the same with a plain list state. The argument must be an
 * Integer for kind 0 and a List otherwise.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListStateCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second must match kind: a scope and a PagerState for 0, a CommentComposerState and
     * a MutableState for 1, and two MutableStates otherwise.
     */
    public ListStateCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.first;
                PagerState pagerState = (PagerState) this.second;
                // The page index goes into the launched block; invoke returns as soon as the
                // coroutine is scheduled.
                int it = (Integer) obj;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedActivityScreenKt$FeedActivityScreen$4$1$1$1$1(pagerState, it, null));
                return Unit.INSTANCE;
            case 1:
                CommentComposerState commentComposerState = (CommentComposerState) this.first;
                MutableState mutableState = (MutableState) this.second;
                List uris = (List) obj;
                // The incoming list replaces the composer's media items as given, before the flag
                // state is set to false.
                commentComposerState.mediaItems.setValue(uris);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = (MutableState) this.first;
                MutableState mutableState3 = (MutableState) this.second;
                List it2 = (List) obj;
                // Same order as kind 1: the list is stored first, then the second state becomes
                // false.
                mutableState2.setValue(it2);
                mutableState3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
