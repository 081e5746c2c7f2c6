/*
 * Captures a string and an int. Kind 0 hands both with a connection to SystemIdInfoDao_Impl.a; any
 * other kind sets the content description to the two joined by a comma and a space.
 */
package androidx.work.impl.model;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
    public final int a;
    public final String b;
    public final int c;

    /**
     * Takes the string, the int, then the kind.
     */
    public d_2(String str, int i, int i2) {
        this.a = i2;
        this.b = str;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SystemIdInfoDao_Impl.a(this.b, this.c, (SQLiteConnection) obj);
            default:
                // For b = "Volume" and c = 3 the description is "Volume, 3".
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.b + ", " + this.c);
                return Unit.INSTANCE;
        }
    }
}
