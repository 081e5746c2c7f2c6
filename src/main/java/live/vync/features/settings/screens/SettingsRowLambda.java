/*
 * Adapts two different three-argument content lambdas to a single Function3 type. The constructor
 * used sets `variant`, which decides whether invoke draws a privacy flag row or the video quality
 * selector content. Either way it passes the captured values plus the scope, composer and change
 * bits it receives.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.settings.models.PrivacyField;
import live.vync.features.video.components.VideoQualitySelectorKt;

public final class SettingsRowLambda implements Function3 {
    /**
     * The privacy-row constructor sets 0 and the quality-selector constructor sets 1. invoke
     * treats any value other than 0 as the selector.
     */
    public final int variant;
    public final int arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    public SettingsRowLambda(int i, Integer num, Boolean bool, Set set, PrivacyField privacyField, Function2 function2) {
        this.variant = 0;
        this.arg0 = i;
        this.arg1 = num;
        this.arg2 = bool;
        this.arg3 = set;
        this.arg4 = privacyField;
        this.arg5 = function2;
    }

    /**
     * The same fields hold different types per variant, so arg1 to arg5 may only be read with the
     * casts that match the constructor that set them.
     */
    public SettingsRowLambda(Modifier modifier, int i, String str, Function1 function1, Function0 function0, List list) {
        this.variant = 1;
        this.arg1 = modifier;
        this.arg0 = i;
        this.arg2 = str;
        this.arg3 = function1;
        this.arg4 = function0;
        this.arg5 = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return AccountPrivacyRowsKt.flagRowContent(this.arg0, (Integer) this.arg1, (Boolean) this.arg2, (Set) this.arg3, (PrivacyField) this.arg4, (Function2) this.arg5, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return VideoQualitySelectorKt.qualitySelectorContent((Modifier) this.arg1, this.arg0, (String) this.arg2, (Function1) this.arg3, (Function0) this.arg4, (List) this.arg5, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
