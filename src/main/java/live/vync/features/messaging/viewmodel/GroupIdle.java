/*
 * GroupState subtype with no fields, used through the one shared INSTANCE.
 */
package live.vync.features.messaging.viewmodel;

public final class GroupIdle extends GroupState {
   public static final GroupIdle INSTANCE = new GroupIdle();
}
