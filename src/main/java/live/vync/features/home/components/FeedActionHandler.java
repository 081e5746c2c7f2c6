/*
 * Bundles several small one-argument feed callbacks into one class. The kind number fixed at
 * construction picks the behaviour, and the inputs come from two untyped slots, first and second.
 * The cases cover accessibility semantics, passing a feed id on to a callback, opening links,
 * building a FeedActivityTarget, tracking text overflow, disposable-effect cleanup, and a
 * graphics-layer scale and fade. Each slot must hold the type its case casts it to, or invoke
 * throws ClassCastException.
 */
package live.vync.features.home.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.video.autoplay.VideoAutoplayHandle;

import live.vync.core.media.components.ComposeHelpers;
import live.vync.core.utils.LinkUtils;
import live.social.features.home.models.Feed;
import live.social.features.home.models.FeedActivityTarget;
import live.vync.features.home.utils.FeedViewTracker;

public final class FeedActionHandler implements Function1 {
    /**
     * Picks the branch in invoke. Any value outside 0 to 6 falls through to the default
     * graphics-layer branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FeedActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for kind 6. The key goes into first and the handle into second, which matches the
     * casts in that case.
     */
    public FeedActionHandler(VideoAutoplayHandle handle, String key) {
        this.kind = 6;
        this.second = handle;
        this.first = key;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semantics, (String) this.first);
                SemanticsPropertiesKt.setCustomActions(semantics, (List) this.second);
                return Unit.INSTANCE;
            case 1:
                String reason = (String) obj;
                Function2 function2 = (Function2) this.first;
                // A null callback makes this case a no-op; otherwise it gets the feed id and the
                // string argument.
                if (function2 != null) {
                    function2.invoke(((Feed) this.second).getId(), reason);
                }
                return Unit.INSTANCE;
            case 2:
                String url = (String) obj;
                Function1 function13 = (Function1) this.first;
                // With no link callback, the URL is opened through LinkUtils with the stored
                // Context. The $default variant fills the parameters that are left out.
                if (function13 != null) {
                    function13.invoke(url);
                    unit = Unit.INSTANCE;
                } else {
                    Context context = (Context) this.second;
                    LinkUtils linkUtils = LinkUtils.INSTANCE;
                    LinkUtils.openLink$default(linkUtils, context, url, null, 12);
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 3:
                int curSec = ((Number) obj).intValue();
                Function1 function12 = (Function1) this.first;
                if (function12 != null) {
                    Feed feed = (Feed) this.second;
                    String id = feed.getId();
                    Integer likes = feed.getLikes();
                    // Missing counters become 0. For example, likes null, reposts 3 and quotes
                    // null give counts 0, 3 and 0 next to curSec.
                    int intValue = likes != null ? likes.intValue() : 0;
                    Integer reposts = feed.getReposts();
                    int intValue2 = reposts != null ? reposts.intValue() : 0;
                    Integer quotes = feed.getQuotes();
                    function12.invoke(new FeedActivityTarget(id, curSec, intValue, intValue2, quotes != null ? quotes.intValue() : 0));
                }
                return Unit.INSTANCE;
            case 4:
                TextLayoutResult result = (TextLayoutResult) obj;
                // The overflow flag in second is only written while the state in first is false.
                // Once first turns true, later layouts leave second unchanged.
                if (!((Boolean) ((State) this.first).getValue()).booleanValue()) {
                    ((MutableState) this.second).setValue(Boolean.valueOf(result.getHasVisualOverflow()));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 5:
                Set set2 = (Set) this.first;
                FeedViewTracker tracker = (FeedViewTracker) this.second;
                DisposableEffectScope trackerScope = (DisposableEffectScope) obj;
                // Returns a DisposeCallback of kind 0 built from the set and the tracker. The
                // effect scope is only cast.
                return new DisposeCallback(0, set2, tracker);
            case 6:
                VideoAutoplayHandle autoplay = (VideoAutoplayHandle) this.second;
                String feedId = (String) this.first;
                DisposableEffectScope autoplayScope = (DisposableEffectScope) obj;
                // Returns a DisposeCallback of kind 2 holding the autoplay handle and the feed id.
                return new DisposeCallback(2, autoplay, feedId);
            // Every other kind treats both slots as Animatables. The Y scale comes from
            // ComposeHelpers.resolveScale on the first value, and the alpha comes straight from
            // the second.
            default:
                Animatable uiScale = (Animatable) this.first;
                Animatable fade = (Animatable) this.second;
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                graphicsLayerScope.setScaleY(((Number) ComposeHelpers.resolveScale((Number) uiScale.getValue(), graphicsLayerScope, uiScale)).floatValue());
                graphicsLayerScope.setAlpha(((Number) fade.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
