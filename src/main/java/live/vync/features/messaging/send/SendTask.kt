/*
 * Contract for a send job that can be run, checked and released.
 */
package live.vync.features.messaging.send

public interface SendTask {
  public fun isActive(): Boolean

  public fun release()

  public suspend fun send(): Any
}
