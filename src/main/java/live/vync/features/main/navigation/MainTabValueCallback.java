/*
 * Adapts one captured object and an int kind to a Function1 whose argument type, like the captured
 * object's type, depends on the kind. Kind 0 needs a NavHostController and a String, 1 a Context
 * and a ShareResult, and any other value a String and a SemanticsPropertyReceiver. A mismatch
 * throws ClassCastException only when invoked.
 */
package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import live.vync.features.messaging.share.ShareResult;

public final class MainTabValueCallback implements Function1 {
    public final int kind;
    public final Object captured;

    public MainTabValueCallback(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainTabNavigatorKt.navigateWithArgument((androidx.navigation.NavHostController) this.captured, (String) obj);
            case 1:
                return MainTabNavigatorKt.onShareResult((Context) this.captured, (ShareResult) obj);
            default:
                return MainTabNavigatorKt.applySemantics((String) this.captured, (SemanticsPropertyReceiver) obj);
        }
    }
}
