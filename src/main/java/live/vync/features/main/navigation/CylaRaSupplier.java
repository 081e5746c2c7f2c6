/*
 * Wraps three no-argument actions over a CylaRaManager and CylaRaRepository pair as a Function0.
 * The pair is captured once, and the action picked by selector runs each time invoke is called.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

public final class CylaRaSupplier implements Function0 {
    public final int selector;
    public final CylaRaManager manager;
    public final CylaRaRepository repository;

    public CylaRaSupplier(CylaRaManager cylaRaManager, CylaRaRepository cylaRaRepository, int selector) {
        this.selector = selector;
        this.manager = cylaRaManager;
        this.repository = cylaRaRepository;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 run the two release helpers. 2 and every other value run the expanded action.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.releaseCylaRaBackground(this.manager, this.repository);
            case 1:
                return MainTabNavigatorKt.releaseCylaRaSession(this.manager, this.repository);
            default:
                return MainTabNavigatorKt.onCylaRaExpandedAction(this.manager, this.repository);
        }
    }
}
