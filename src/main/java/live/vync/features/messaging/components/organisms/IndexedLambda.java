/*
 * Turns an argument into a call on a stored handler, with kind choosing the handler's type and how
 * target and source are cast. For indexed kinds the argument must be a Number and source a List;
 * kinds 9 and 15 require an ArrayList. Kinds 0, 10, 11, 17 and 18 also pass the index itself. Kind
 * 1 instead writes a String into the target MutableState and then sets the source MutableState to
 * true.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.TitledScreenContent;
import live.vync.features.livestream.chat.ChatFilterFunction;
import live.vync.features.livestream.components.organisms.ComposableDispatch2;
import live.vync.features.messaging.events.EventMapper;
import live.vync.features.messaging.screens.ChatListMappers;
import live.vync.features.messaging.screens.ComposableDispatcher;
import live.vync.features.profile.components.ProfileLambdaDispatcher;
import live.vync.features.profile.screens.MiscMappingLambda;
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch;
import live.vync.features.video.components.ComposableSwitchLambda;
import live.vync.features.video.components.ValueMapperLambda;

// Most kinds look up the list item at the given index and hand it to the wrapped lambda.
public final class IndexedLambda implements Function1 {
    /**
     * Fixed at construction; any value outside 0–18 falls through to the ValueMapperLambda branch.
     */
    public final int kind;
    /**
     * Its concrete type depends on kind; if kind and the stored object disagree, invoke throws
     * ClassCastException only when it is called.
     */
    public final Object target;
    /**
     * Usually the list indexed by the argument; for kind 1, a MutableState that receives
     * Boolean.TRUE.
     */
    public final Object source;

    public IndexedLambda(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object indexObj) {
        // Each indexed branch uses List.get, so an index outside 0..size-1 throws
        // IndexOutOfBoundsException before target runs; for example, a source of size 2 with index
        // 2 fails.
        switch (kind) {
            case 0:
                {
                    int index = ((Number) indexObj).intValue();
                    // Example: with source [a, b] and argument 1, this calls target.invoke(1, b)
                    // and returns its result.
                    return ((ComposableDispatch2) target).invoke(index, ((List) source).get(index));
                }
            case 1:
                {
                    // Here the argument must be a String; anything else fails the cast before
                    // either state is written.
                    String text = (String) indexObj;
                    ((MutableState) target).setValue(text);
                    ((MutableState) source).setValue(Boolean.TRUE);
                    // The text is stored before the flag is raised, and the branch returns Unit
                    // rather than a handler result.
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int index = ((Number) indexObj).intValue();
                    // Kinds 2, 4 and 5 share this form: only the element, not the index, reaches
                    // the EventMapper.
                    return ((EventMapper) target).invoke(((List) source).get(index));
                }
            case 3:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ChatFilterFunction) target).invoke(((List) source).get(index));
                }
            case 4:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((EventMapper) target).invoke(((List) source).get(index));
                }
            case 5:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((EventMapper) target).invoke(((List) source).get(index));
                }
            case 6:
                {
                    int index = ((Number) indexObj).intValue();
                    // Kinds 6 to 9 all give the element to a ComposableDispatcher. Kind 9 differs
                    // only by casting source to ArrayList, which fails for any other List type.
                    return ((ComposableDispatcher) target).invoke(((List) source).get(index));
                }
            case 7:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ComposableDispatcher) target).invoke(((List) source).get(index));
                }
            case 8:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ComposableDispatcher) target).invoke(((List) source).get(index));
                }
            case 9:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ComposableDispatcher) target).invoke(((ArrayList) source).get(index));
                }
            case 10:
                {
                    int index = ((Number) indexObj).intValue();
                    // Kinds 10 and 11 hand ChatListMappers both the position and the element.
                    return ((ChatListMappers) target).invoke(index, ((List) source).get(index));
                }
            case 11:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ChatListMappers) target).invoke(index, ((List) source).get(index));
                }
            case 12:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ProfileLambdaDispatcher) target).invoke(((List) source).get(index));
                }
            case 13:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((MiscMappingLambda) target).invoke(((List) source).get(index));
                }
            case 14:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((MiscMappingLambda) target).invoke(((List) source).get(index));
                }
            case 15:
                {
                    int index = ((Number) indexObj).intValue();
                    // Requires an ArrayList, whereas kind 16 accepts any List for the same handler
                    // type.
                    return ((ScheduledPostsLambdaDispatch) target).invoke(((ArrayList) source).get(index));
                }
            case 16:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ScheduledPostsLambdaDispatch) target).invoke(((List) source).get(index));
                }
            case 17:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ComposableSwitchLambda) target).invoke(index, ((List) source).get(index));
                }
            case 18:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((TitledScreenContent) target).invoke(index, ((List) source).get(index));
                }
            // Catch-all for every other kind, negative ones included.
            default:
                {
                    int index = ((Number) indexObj).intValue();
                    return ((ValueMapperLambda) target).invoke(((List) source).get(index));
                }
        }
    }
}
