/*
 * ViewState subtype with no fields, used through the one shared INSTANCE.
 */
package live.vync.features.messaging.viewmodel;

public final class IdleState extends ViewState {
   public static final IdleState INSTANCE = new IdleState();
}
