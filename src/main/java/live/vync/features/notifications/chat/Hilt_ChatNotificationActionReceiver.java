/*
 * Injects ChatNotificationActionReceiver's dependencies the first time this onReceive runs. It
 * resolves the Hilt component from the context and casts it to the entry point and to
 * AppComponent. It then writes MessagingApi and ChatNotificationStore through the members
 * injector's static setters.
 */
package live.vync.features.notifications.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import live.social.AppComponent;
import live.vync.features.messaging.api.MessagingApi;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_ChatNotificationActionReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that reads true also sees the fields written before it was set.
   */
  public volatile boolean injected = false;

  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Fields are injected once, on the first received broadcast
    if (!injected) {
      // Checked again under the lock so two concurrent broadcasts cannot both inject.
      synchronized (lock) {
        if (!injected) {
          ChatNotificationEntryPoint entryPoint = (ChatNotificationEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
          ChatNotificationActionReceiver receiver = UnsafeCasts.<ChatNotificationActionReceiver>unsafeCast(this);
          AppComponent appComponent = (AppComponent) entryPoint;
          ChatNotificationActionReceiver_MembersInjector.injectMessagingApi(receiver, (MessagingApi) appComponent.messagingApiProvider.get());
          ChatNotificationActionReceiver_MembersInjector.injectStore(receiver, (ChatNotificationStore) appComponent.chatNotificationStoreProvider.get());
          injected = true;
        }
      }
    }
  }
}
