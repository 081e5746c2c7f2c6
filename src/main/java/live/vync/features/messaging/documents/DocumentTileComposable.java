/*
 * Calls the document tile composable again with the captured title, subtitle, path, modifier and
 * size when Compose invokes it with a Composer and an int. The incoming int is only unboxed, and
 * the stored flags are used in its place.
 */
package live.vync.features.messaging.documents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DocumentTileComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final String path;
    public final Modifier modifier;
    public final float width;
    public final float height;
    /**
     * The changed flags of the first call, reused for every later call.
     */
    public final int changed;
    public final int defaults;

    public DocumentTileComposable(String str, String str2, String str3, Modifier modifier, float f, float f2, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.path = str3;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 1 and passing the flags through updateChangedFlags prepares them for this
        // new call. The default flags are passed on unchanged.
        changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DocumentTileKt.DocumentTile_AGcomas(this.title, this.subtitle, this.path, this.modifier, this.width, this.height, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
