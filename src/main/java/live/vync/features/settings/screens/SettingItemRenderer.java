/*
 * Draws one row of a lazy list of ContactMethod items. The lazy list calls the boxed four-argument
 * invoke, which unboxes index and changed and forwards them to the typed composable. That
 * composable reads the item at index, shows its title and description through SettingItem, and
 * attaches an EditorActionCallback. The callback is built from the item, context, text and both
 * MutableState fields, remembered per row, and rebuilt only when the item, context or text
 * changes.
 */
package live.vync.features.settings.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import app.settings.ui.SettingItemKt;
import live.vync.features.editor.cinema.panels.EditorActionCallback;

// Lazy list item that shows one ContactMethod as a setting row.
public final class SettingItemRenderer implements Function4 {
    public final List items;
    public final Context context;
    public final String text;
    public final MutableState mutableState;
    public final MutableState mutableState2;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public SettingItemRenderer(List items, Context context, String text, MutableState mutableState, MutableState mutableState2) {
        this.items = items;
        this.context = context;
        this.text = text;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // The lazy scope and the index each get a slot, where 4 or 32 mean changed and 2 or 16
        // mean same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // List.get throws IndexOutOfBoundsException outside the list, so items must hold at
            // least index + 1 entries.
            ContactMethod contactMethodItem = (ContactMethod) this.items.get(index);
            // The replace group keeps this row's remembered callback in its own slot range,
            // separate from other rows.
            composer.startReplaceGroup(-1074817920);
            String title = contactMethodItem.title;
            String description = contactMethodItem.description;
            // The two MutableState fields are captured but are not part of this key, so a new
            // state object alone keeps the old callback.
            boolean itemChanged = composer.changed(contactMethodItem) | composer.changedInstance(this.context) | composer.changed(this.text);
            Object remembered = composer.rememberedValue();
            // The empty marker means this row is being composed for the first time.
            if (itemChanged || remembered == Composer.Companion.getEmpty()) {
                MutableState mutableState = this.mutableState;
                MutableState mutableState2 = this.mutableState2;
                Context context = this.context;
                String text = this.text;
                EditorActionCallback callback = new EditorActionCallback(contactMethodItem, context, text, mutableState, mutableState2);
                composer.updateRememberedValue(callback);
                remembered = callback;
            }
            SettingItemKt.SettingItem_Em7PaHU(title, null, description, null, 0.0f, null, null, null, null, null, null, false, (Function0) remembered, false, null, composer, 0, 0, 28666);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // The row is unchanged, so its previous output is kept.
        composer.skipToGroupEnd();
    }
}
