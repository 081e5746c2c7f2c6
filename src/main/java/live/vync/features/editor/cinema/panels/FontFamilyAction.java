/*
 * A no-argument action that calls the stored content with its font family and style index, always
 * returning Unit.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.ui.text.font.SystemFontFamily;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FontFamilyAction implements Function0 {

    public final Function2 content;

    public final SystemFontFamily fontFamily;

    /**
     * Boxed to Integer on invoke because the Function2 takes Object arguments.
     */
    public final int styleIndex;

    public FontFamilyAction(Function2 content, SystemFontFamily fontFamily, int styleIndex) {
        super();
        this.content = content;
        this.fontFamily = fontFamily;
        this.styleIndex = styleIndex;
    }

    @Override
    public final Object invoke() {
        // Any value returned by content is discarded.
        this.content.invoke(this.fontFamily, Integer.valueOf(this.styleIndex));
        return Unit.INSTANCE;
    }
}
