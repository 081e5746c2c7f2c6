/*
 * Binds the hand-raised users sheet's expanded flag, title and two colours, so the sheet content
 * can be passed as a two-argument composable function. invoke forwards them, with the Composer and
 * change bits, to HandRaisedUsersBottomSheetKt.sheetContent. The call puts containerColor before
 * title, unlike the constructor.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class HandRaisedUsersBottomSheetContent implements Function2 {
    public final boolean isExpanded;
    public final long containerColor;
    public final String title;
    public final long contentColor;

    public HandRaisedUsersBottomSheetContent(boolean isExpanded, String title, long containerColor, long contentColor) {
        this.isExpanded = isExpanded;
        this.containerColor = containerColor;
        this.title = title;
        this.contentColor = contentColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return HandRaisedUsersBottomSheetKt.sheetContent(this.isExpanded, this.containerColor, this.title, this.contentColor, (Composer) p1, ((Number) p2).intValue());
    }
}
