/*
 * Turns a pair of composable bodies into a Function2 that takes a Composer and an int. It captures
 * one CylaRaManager and one CylaRaRepository, and invoke forwards both, together with the composer
 * and the unboxed int, to cylaRaCompose$lambda$0 or $lambda$1.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

public final class CylaRaComposeLambda implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    /**
     * Final, and set only by the constructor, so both bodies of one instance always see the same
     * manager.
     */
    public final CylaRaManager cylaRaManager;

    /**
     * Passed unchanged in second position to whichever body runs.
     */
    public final CylaRaRepository cylaRaRepository;

    /**
     * Id 0 runs cylaRaCompose$lambda$0 and every other id runs lambda$1. Both receive the same
     * manager and repository.
     */
    public CylaRaComposeLambda(CylaRaManager cylaRaManager, CylaRaRepository cylaRaRepository, int i) {
        this.lambdaId = i;
        this.cylaRaManager = cylaRaManager;
        this.cylaRaRepository = cylaRaRepository;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        // Unboxing a null second argument throws before any body runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return MainTabNavigatorKt.cylaRaCompose$lambda$0(this.cylaRaManager, this.cylaRaRepository, composer, intValue);
            default:
                // Reached for any id other than 0.
                return MainTabNavigatorKt.cylaRaCompose$lambda$1(this.cylaRaManager, this.cylaRaRepository, composer, intValue);
        }
    }
}
