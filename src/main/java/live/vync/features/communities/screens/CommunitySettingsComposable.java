/*
 * Provides a Compose content lambda that calls one of two row renderers with the stored enabled
 * flag, selected flag, click callback and bits value. Kind 0 draws a settings option row, and
 * every other kind draws the search feed card's translate button. The int passed at invoke time is
 * unboxed but not used; the stored bits go to the renderer as its flags instead.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.search.components.molecules.SearchFeedCardKt;

public final class CommunitySettingsComposable implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int bits;

    public CommunitySettingsComposable(boolean z11, boolean z12, Function0 function0, int i2, int i5) {
        this.kind = i5;
        this.enabled = z11;
        this.selected = z12;
        this.onClick = function0;
        this.bits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object objComposer, Object objIntValue) {
        Composer composer = (Composer) objComposer;
        ((Number) objIntValue).intValue();
        switch (this.kind) {
            case 0:
                return CommunitySettingsScreenKt.settingsOptionRow(this.enabled, this.selected, this.onClick, composer, this.bits);
            default:
                return SearchFeedCardKt.invokeTranslateButton(this.enabled, this.selected, this.onClick, composer, this.bits);
        }
    }
}
