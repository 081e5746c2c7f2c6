/*
 * Three-argument lambda with two uses. Variant 0 passes padding values, a composer and change
 * flags to CommunityEditScaffoldKt.scaffoldContent along with the stored block. Any other variant
 * passes three strings straight to the stored block.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function3 {
    public final int variant;
    public final Function3 block;

    public ScreenContentLambda(Function3 block, int variant) {
        this.variant = variant;
        this.block = block;
    }

    @java.lang.Override()
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0:
                {
                    PaddingValues values = (PaddingValues) p1;
                    Composer composer = (Composer) p2;
                    int changed = (Integer) p3;
                    return CommunityEditScaffoldKt.scaffoldContent(this.block, values, composer, changed);
                }
            default:
                {
                    String first = (String) p1;
                    String second = (String) p2;
                    String third = (String) p3;
                    Function3 block = this.block;
                    // Only this branch checks block for null. A null block makes the call a no-op
                    // that still returns Unit.
                    if (block != null) {
                        block.invoke(first, second, third);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
