package androidx.compose.runtime.saveable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;

/**
 * Field a selects the handler, and b is the single callback that every case uses. The default (ChatNavigationKt
 * builds it as 28) is the kind the program constructs; the others stand in c_2Internals.java, which is left out of
 * the build.
 */
public final class UserProfileRouteAction implements Function1 {
    public final int a;
    public final Function1 b;

    public UserProfileRouteAction(Function1 callback, int dispatchId) {
        this.a = dispatchId;
        this.b = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
            default: {
                String value = (String)p1;
                MoleculeHelpers.invokeWithConcatenated(this.b, "user_profile/", value);
                return Unit.INSTANCE;
            }
        }
    }
}
