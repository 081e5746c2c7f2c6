/*
 * Exposes a single string token through getToken and declares nothing else.
 */
package live.vync.features.messaging.send;

public interface SendToken {
  public String getToken();
}
