/*
 * Draws one trending community card per indexed lazy list row. It picks a badge by position,
 * remembers up to three click actions, each built from one callback and the row's community, and
 * passes them to `showTrendingCommunityCardDefault`. The third action is optional and becomes null
 * when no callback was given.
 */
package live.vync.features.communities.components.discovery;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.communities.components.CommunityActionCallback;
import live.vync.features.profile.models.Community;

// Item content for the indexed community list; the first three entries get the fire badge.
public final class CommunityItemContent implements Function4 {
    public final List communities;
    public final Function1 firstAction;
    public final Function1 secondAction;
    /**
     * May be null; the card then gets no third action.
     */
    public final Function1 optionalAction;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public CommunityItemContent(List list, Function1 function1, Function1 function12, Function1 function13) {
        this.communities = list;
        this.firstAction = function1;
        this.secondAction = function12;
        this.optionalAction = function13;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        Function0 function0;
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Same skip rule as the other list content: the body runs unless the masked flags equal
        // 146.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            Community community = (Community) this.communities.get(i);
            composer.startReplaceGroup(-331139002);
            // The badge depends only on position, so index 2 gets the first string and index 3
            // gets the second.
            String str = i < 3 ? "🔥" : "⚡";
            Function1 function1 = this.firstAction;
            // `changed(community)` compares by equality, so an equal but new community object
            // keeps the remembered action.
            boolean changed = composer.changed(function1) | composer.changed(community);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CommunityActionCallback(function1, community, 6);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function02 = (Function0) rememberedValue;
            Function1 function12 = this.secondAction;
            boolean changed2 = composer.changed(function12) | composer.changed(community);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new CommunityActionCallback(function12, community, 7);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function03 = (Function0) rememberedValue2;
            Function1 function13 = this.optionalAction;
            // The null and non-null paths open groups with different keys. Switching between them
            // therefore replaces the group instead of reading a remembered value written by the
            // other path.
            if (function13 == null) {
                composer.startReplaceGroup(-330849216);
                composer.endReplaceGroup();
                function0 = null;
            } else {
                composer.startReplaceGroup(-330849215);
                boolean changed3 = composer.changed(function13) | composer.changed(community);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new CommunityActionCallback(function13, community, 8);
                    composer.updateRememberedValue(rememberedValue3);
                }
                function0 = (Function0) rememberedValue3;
                composer.endReplaceGroup();
            }
            // `function0` is null here exactly when `optionalAction` is null.
            TrendingCommunitySection.showTrendingCommunityCardDefault(community, str, function02, function03, function0, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skipping leaves the card and its remembered actions as they were.
        composer.skipToGroupEnd();
    }
}
