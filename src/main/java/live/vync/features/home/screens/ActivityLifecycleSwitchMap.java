package live.vync.features.home.screens;

import androidx.lifecycle.Lifecycle;

public abstract class ActivityLifecycleSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // Maps lifecycle events to the indices used by the when-branches.
    static {
        // Only ON_RESUME gets index 1. Every other event stays 0.
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Catching NoSuchFieldError keeps class initialisation from failing if the constant is
        // absent at runtime.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
