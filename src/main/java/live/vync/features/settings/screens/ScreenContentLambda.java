/*
 * Composable content lambda that renders a captured list through one of three screen helpers
 * chosen by kind: 0 uses AboutAppScreenKt, 1 uses AboutScreenKt, and any other value uses
 * ActivityScreenKt. The Composer and changed mask are passed through unchanged.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final List items;

    public ScreenContentLambda(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return AboutAppScreenKt.aboutAppScreenLambda(this.items, composer, changed);
            case 1:
                return AboutScreenKt.renderAboutList(this.items, composer, changed);
            default:
                return ActivityScreenKt.sectionList(this.items, composer, changed);
        }
    }
}
