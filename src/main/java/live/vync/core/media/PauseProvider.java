/*
 * Single-method interface; createPauseAction returns a Function0 or null.
 */
package live.vync.core.media;

import kotlin.jvm.functions.Function0;

public interface PauseProvider {
   Function0 createPauseAction();
}
