/*
 * Abstract broadcast receiver base that fills in its RoomPipActionReceiver subclass's
 * CylaRaManager and CylaRaRepository the first time onReceive runs. It uses double-checked locking
 * on a volatile flag, so concurrent first receives inject only once. The dependencies come from
 * provider fields on the AppComponent that is returned for the context.
 */
package live.vync.features.cylara.pip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import live.social.AppComponent;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_RoomPipActionReceiver extends BroadcastReceiver {
    /**
     * The flag is volatile, so a thread that reads true also sees the fields written before the
     * flag was set.
     */
    public volatile boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (componentManagerLock) {
                // This second check, inside the lock, stops a thread that waited on the lock from
                // injecting again.
                if (!injected) {
                    RoomPipEntryPoint entryPoint = (RoomPipEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
                    // This cast assumes the concrete instance is a RoomPipActionReceiver, because
                    // the injectors write that class's fields.
                    RoomPipActionReceiver receiver = (RoomPipActionReceiver) UnsafeCasts.unsafeCast(this);
                    AppComponent component = (AppComponent) entryPoint;
                    RoomPipActionReceiver_MembersInjector.injectCylaRaManager(receiver,
                            (CylaRaManager) component.cylaRaManagerProvider.get());
                    RoomPipActionReceiver_MembersInjector.injectCylaRaRepository(receiver,
                            (CylaRaRepository) component.cylaRaRepositoryProvider.get());
                    // The flag is set only after both fields are assigned. If either provider
                    // throws, the flag stays false and the next receive tries again.
                    injected = true;
                }
            }
        }
    }
}
