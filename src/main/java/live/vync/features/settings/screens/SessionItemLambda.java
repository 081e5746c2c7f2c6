/*
 * Renders one FAQ category row in a lazy list from the HelpCategory held in sessionInfo. caseIndex
 * 0 calls categoryTitleItem and any other value calls categoryHeaderItem, each getting the scope,
 * the composer and the unboxed changed value.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.settings.utils.HelpCategory;

public final class SessionItemLambda implements Function3 {
    public final int caseIndex;
    public final HelpCategory sessionInfo;

    public SessionItemLambda(HelpCategory sessionInfo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        LazyItemScope scope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // A null changed argument throws NullPointerException here, before either branch runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (caseIndex) {
            case 0:
                return FAQScreenKt.categoryTitleItem(sessionInfo, scope, composer, intValue);
            default:
                return FAQScreenKt.categoryHeaderItem(sessionInfo, scope, composer, intValue);
        }
    }
}
