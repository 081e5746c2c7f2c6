/*
 * Abstract class with no members, used only through its subclasses.
 */
package live.vync.features.messaging.viewmodel;

public abstract class ChatUiEvent {
}
