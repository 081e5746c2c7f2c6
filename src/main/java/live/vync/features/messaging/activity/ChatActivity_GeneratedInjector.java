/*
 * Entry point through which Hilt_ChatActivity.inject casts its generated component to inject
 * ChatActivity's fields.
 */
package live.vync.features.messaging.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatActivity_GeneratedInjector {
  /**
   * Called at most once per activity instance.
   */
  void injectChatActivity(ChatActivity chatActivity);
}
