/*
 * Draw callbacks that hold a ContentDrawScope and receive a DrawScope; kind 1 delegates to
 * MainTabNavigatorKt.drawTabLayer with both scopes, while kind 0 and any other kind just draw the
 * wrapped content.
 */
package live.vync.features.home.screens;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.main.navigation.MainTabNavigatorKt;

public final class ContentDrawer implements Function1 {
    public final int kind;
    public final ContentDrawScope scope;

    public ContentDrawer(ContentDrawScope contentDrawScope, int i) {
        this.kind = i;
        this.scope = contentDrawScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                this.scope.drawContent();
                return Unit.INSTANCE;
            case 1:
                // The drawTabLayer result is returned as-is, whereas the other branches always
                // return Unit.
                return MainTabNavigatorKt.drawTabLayer(this.scope, (DrawScope) obj);
            default:
                DrawScope drawScope2 = (DrawScope) obj;
                this.scope.drawContent();
                return Unit.INSTANCE;
        }
    }
}
