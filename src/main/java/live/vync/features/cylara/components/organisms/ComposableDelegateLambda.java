/*
 * Captures an icon int, a label, an enabled flag, a handler or Modifier and two int masks, so that
 * a later call with a Composer and an int draws one of three items. Each constructor fixes the
 * variant. invoke casts the shared Object field back to the type that constructor took and
 * forwards the stored values. Variants 0 and 1 only check that the incoming int is an Integer,
 * while the default branch passes it on as the last argument.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.components.bottomsheets.CommunityMenuBottomSheetKt;
import live.vync.features.main.navigation.MainTabNavigatorKt;

public final class ComposableDelegateLambda implements Function2 {
    public final int variant;
    public final int icon;
    public final String label;
    // A Function0 for variants 0 and 1, a Modifier for variant 2.
    public final Object handlerOrModifier;
    public final boolean enabled;
    /**
     * changed and defaults are forwarded exactly as stored, and invoke never derives them from its
     * own int argument.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 1 takes the flag before the handler and forwards to
     * CommunityMenuBottomSheetKt.updateMenuOption.
     */
    public ComposableDelegateLambda(int icon, String label, boolean enabled, Function0 handlerOrModifier, int changed,
            int defaults) {
        this.variant = 1;
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
        this.handlerOrModifier = handlerOrModifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2 is the only constructor taking a Modifier, which is why its argument order may
     * differ freely from the two Function0 constructors.
     */
    public ComposableDelegateLambda(String label, Modifier handlerOrModifier, boolean enabled, int icon, int changed,
            int defaults) {
        this.variant = 2;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.handlerOrModifier = handlerOrModifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0 takes the same values as the variant-1 constructor but with the handler before the
     * flag. That order alone decides which variant a caller gets, so swapping the two arguments at
     * a call site switches the target.
     */
    public ComposableDelegateLambda(int icon, String label, Function0 handlerOrModifier, boolean enabled, int changed,
            int defaults) {
        this.variant = 0;
        this.icon = icon;
        this.label = label;
        this.handlerOrModifier = handlerOrModifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Function0 handler = (Function0) this.handlerOrModifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // obj2 is only checked here: the cast throws on a non-Integer and getClass throws
                // NullPointerException on null. The stored changed and defaults masks are sent in
                // its place.
                return RoomBottomSheetKt.headerCircle(this.icon, this.label, handler, this.enabled, composer,
                        this.changed, this.defaults);
            }
            case 1: {
                Function0 handler = (Function0) this.handlerOrModifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return CommunityMenuBottomSheetKt.updateMenuOption(this.icon, this.label, handler, this.enabled,
                        composer, this.changed, this.defaults);
            }
            default: {
                Modifier modifier = (Modifier) this.handlerOrModifier;
                Composer composer = (Composer) obj;
                // Unlike the other two branches, this one forwards the unboxed int after the
                // stored masks.
                int intValue = (Integer) obj2;
                return MainTabNavigatorKt.renderCylaRaPip(this.label, this.icon, this.enabled, modifier,
                        this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
