/*
 * Draws one tile in a lazy list of background artworks. For the item at a given index it builds a
 * numbered label and marks the tile selected when the current background is an ArtBackground
 * showing that same artwork. It then passes TileWithContent a remembered click action and a
 * remembered content lambda. The six captured fields are set once at construction and shared by
 * every row this lambda draws; only the scope and index change from call to call.
 */
package live.vync.features.messaging.background;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColumnRowHelper;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import chatui.BackgroundRepository;

import live.social.R;

/**
 * Its list, selection, store, repository, section key and highlight flag are read on every
 * invocation, so each row sees the same captured values.
 */
public final class BackgroundSectionItem implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final String $sectionKey;
    public final BackgroundRepository $repository;
    public final ChatBackground $selection;
    public final ChatBackgroundStore $store;
    public final List<AllBucketsFilter> $items;
    public final boolean $highlight;

    public BackgroundSectionItem(String sectionKey, List<AllBucketsFilter> items, ChatBackground selection, ChatBackgroundStore store, BackgroundRepository repository, boolean highlight) {
        this.$items = items;
        this.$selection = selection;
        this.$repository = repository;
        this.$store = store;
        this.$sectionKey = sectionKey;
        this.$highlight = highlight;
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
        // Unboxes the two Integer arguments and delegates, so Compose can call this object through
        // the generic Function4 interface.
        invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope $this$itemsIndexed, int index, Composer $composer, int $changed) {
        // The change bits start from the caller's flags; bits are only added for parameters whose
        // state the caller left unknown.
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed($this$itemsIndexed) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when neither the scope nor the index is known to have changed
        // and no recomposition is forced.
        if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        // The index comes from itemsIndexed, so it must stay within the bounds of the captured
        // list.
        AllBucketsFilter filter = this.$items.get(index);
        // Must be matched by the endReplaceGroup call after TileWithContent; an early return
        // between the two would leave the composer's group stack unbalanced.
        $composer.startReplaceGroup(161064989);
        // Builds the label from the one-based position, so index 0 becomes 1, together with the
        // localized artworks string.
        String label = ColumnRowHelper.concat(index + 1, StringResources_androidKt.stringResource(R.string.chat_background_section_artworks, $composer, 0), " ");
        ChatBackground chatBackground = this.$selection;
        ArtBackground artBackground = chatBackground instanceof ArtBackground ? (ArtBackground) chatBackground : null;
        String str = label;
        AllBucketsFilter allBucketsFilter = artBackground != null ? artBackground.artwork : null;
        AllBucketsFilter filter2 = filter;
        // This is a reference comparison. Any selection that is not an ArtBackground yields null
        // here, so only the artwork of the active art background can match.
        boolean selected = allBucketsFilter == filter2;
        String label2 = str;
        // The click action is rebuilt only when the repository, store, section key or this item's
        // ordinal changes; otherwise the same instance is reused across recompositions.
        boolean $changed$iv = ($composer.changedInstance(this.$repository) | $composer.changedInstance(this.$store)) | $composer.changed(this.$sectionKey) | $composer.changed(filter.ordinal());
        Object value$iv = $composer.rememberedValue();
        if ($changed$iv || value$iv == Composer.Companion_3.getEmpty()) {
            Object it$iv = new ChatBackgroundSheetAction(0, filter, this.$repository, this.$store, this.$sectionKey);
            $composer.updateRememberedValue(it$iv);
            value$iv = it$iv;
        }
        Function0 onClick = (Function0) value$iv;
        // Keeps one composable lambda per call site that captures this item and the highlight
        // flag.
        Function4 content = ComposableLambdaKt.rememberComposableLambda(1811067820, true, new ChatBackgroundSheetBox(filter, this.$highlight), $composer, 54);
        ChatBackgroundSheetKt.TileWithContent(label2, selected, onClick, content, $composer);
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
