package components;

import android.content.Context;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import live.social.AppComponent;

/**
 * Supplies the application's singleton component to its ApplicationComponentManager; the owner is
 * the application whose context the component's module holds.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Object owner;
    public final int kind;

    public AppComponentSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return AppComponent.builder()
                .applicationContextModule(new ApplicationContextModule((Context) owner))
                .build();
    }
}
