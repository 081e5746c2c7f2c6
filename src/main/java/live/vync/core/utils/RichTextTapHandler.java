/*
 * One Function1 class serving two jobs, chosen by kind, which the constructor fixes. The State
 * constructor sets kind 0 and builds a tap handler for annotated text. The SingleFeedPlayer
 * constructor sets kind 1 and builds a FeedPlayerDisposable factory. Fields hold different types
 * per kind, so casting them as the other kind expects would throw ClassCastException.
 */
package live.vync.core.utils;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.features.home.components.FeedPlayerDisposable;
import live.vync.features.home.video.SingleFeedPlayer;

public final class RichTextTapHandler implements Function1 {
    public final int kind;
    public final State clickCallbackOrDuration;
    public final Object textOrStateHolder;
    public final State hashtagCallbackOrPosition;
    public final MutableState layoutState;
    public final Object callbackOrPlayer;
    public final Object mentionCallbackOrKey;

    /**
     * Kind 0: layoutState holds the TextLayoutResult and textOrStateHolder the text.
     * callbackOrPlayer, mentionCallbackOrKey, hashtagCallbackOrPosition and
     * clickCallbackOrDuration hold the URL, mention, hashtag and plain-click callbacks.
     */
    public RichTextTapHandler(MutableState mutableState, State state, AnnotatedString annotatedString, State state2, State state3, State state4) {
        this.kind = 0;
        this.layoutState = mutableState;
        this.callbackOrPlayer = state;
        this.textOrStateHolder = annotatedString;
        this.mentionCallbackOrKey = state2;
        this.hashtagCallbackOrPosition = state3;
        this.clickCallbackOrDuration = state4;
    }

    public RichTextTapHandler(SingleFeedPlayer singleFeedPlayer, String str, MutableLongState mutableLongState, MutableLongState mutableLongState2, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.callbackOrPlayer = singleFeedPlayer;
        this.mentionCallbackOrKey = str;
        this.hashtagCallbackOrPosition = mutableLongState;
        this.clickCallbackOrDuration = mutableLongState2;
        this.layoutState = mutableState;
        this.textOrStateHolder = mutableState2;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Tap on text: URL, mention and hashtag annotations take precedence over the plain click.
                AnnotatedString text = (AnnotatedString) this.textOrStateHolder;
                long offset = ((Offset) obj).unbox_impl();
                // With no layout result yet, the tap cannot be mapped to a character, so every
                // annotation check is skipped and only the plain click can run.
                TextLayoutResult layoutResult = (TextLayoutResult) this.layoutState.getValue();
                if (layoutResult != null) {
                    int position = layoutResult.getOffsetForPosition_k_4lQ0M(offset);
                    Function1 function12 = (Function1) ((State) this.callbackOrPlayer).getValue();
                    if (function12 != null) {
                        // Start and end are both the tapped position, so only annotations covering
                        // that character match, and the first one listed wins. A null URL callback
                        // skips this check, so the tap can still reach a mention or hashtag.
                        Object object = CollectionsKt.firstOrNull(text.getStringAnnotations("URL", position, position));
                        if (object != null) {
                            function12.invoke(((AnnotatedString.Range) object).getItem());
                            return Unit.INSTANCE;
                        }
                    }

                    Function1 function13 = (Function1) ((State) this.mentionCallbackOrKey).getValue();
                    if (function13 != null) {
                        Object object = CollectionsKt.firstOrNull(text.getStringAnnotations("MENTION", position, position));
                        if (object != null) {
                            // The item and "@" are passed through StringsKt.O and its result, not
                            // the raw item, reaches the mention callback; the hashtag branch does
                            // the same with "#".
                            function13.invoke(StringsKt.O((String) ((AnnotatedString.Range) object).getItem(), "@"));
                            return Unit.INSTANCE;
                        }
                    }

                    Function1 function14 = (Function1) this.hashtagCallbackOrPosition.getValue();
                    if (function14 != null) {
                        Object object = CollectionsKt.firstOrNull(text.getStringAnnotations("HASHTAG", position, position));
                        if (object != null) {
                            function14.invoke(StringsKt.O((String) ((AnnotatedString.Range) object).getItem(), "#"));
                            return Unit.INSTANCE;
                        }
                    }
                }

                // Reached when the layout is missing, the annotation callbacks are null, or no
                // annotation covers the position; a null click callback leaves the tap unhandled.
                Function0 function01 = (Function0) this.clickCallbackOrDuration.getValue();
                if (function01 != null) {
                    function01.invoke();
                }

                return Unit.INSTANCE;
            default:
                SingleFeedPlayer singleFeedPlayer = (SingleFeedPlayer) this.callbackOrPlayer;
                String str = (String) this.mentionCallbackOrKey;
                MutableLongState mutableLongState = (MutableLongState) this.hashtagCallbackOrPosition;
                MutableLongState mutableLongState2 = (MutableLongState) this.clickCallbackOrDuration;
                MutableState mutableState = (MutableState) this.textOrStateHolder;
                // The invoke argument is ignored; each call builds a new FeedPlayerDisposable,
                // with layoutState and textOrStateHolder as its fifth and sixth arguments.
                return new FeedPlayerDisposable(singleFeedPlayer, str, mutableLongState, mutableLongState2, this.layoutState, mutableState);
        }
    }
}
