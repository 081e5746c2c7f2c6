/*
 * Holds the SharedPreferences file named audio_room_mini_pill.
 */
package live.vync.features.cylara.minipill;

import android.content.Context;
import android.content.SharedPreferences;

public final class MiniPillPrefs {
   private static final MiniPillCompanion Companion = new MiniPillCompanion();
   public final SharedPreferences preferences;

   public MiniPillPrefs(Context context) {
      // Mode 0 is Context.MODE_PRIVATE, and the file is looked up through the application context
      // of the given Context.
      this.preferences = context.getApplicationContext().getSharedPreferences("audio_room_mini_pill", 0);
   }

}
