/*
 * Builds two factory and provider pairs once, at class load, all configured from a single read of
 * ApplicationComponent.enabled.
 */
package app.serialization;

import android.support.v4.media.session.s_2;

import androidx.work.impl.model.f_2;

import internal.ApplicationComponent;
import io.sentry.internal.debugmeta.c_2;

public abstract class Factories {
   public static final c_2 primaryProvider;
   public static final s_2 primaryFactory;
   public static final c_2 secondaryProvider;
   public static final s_2 secondaryFactory;

   // The flag selects mode 19 or 20 for every instance.
   static {
      // The flag is read into a local once, so all four instances use the same mode even if the
      // flag changes later.
      boolean enabled = ApplicationComponent.enabled;
      s_2 factory;
      if (enabled) {
         factory = new s_2(new f_2(6), 19);
      } else {
         factory = new s_2(new f_2(6), 20);
      }

      primaryFactory = factory;
      if (enabled) {
         factory = new s_2(new f_2(7), 19);
      } else {
         factory = new s_2(new f_2(7), 20);
      }

      secondaryFactory = factory;
      // This s_2 is the androidx lazy class, not the imported media-session s_2; primary passes 24
      // and secondary passes 25.
      primaryProvider = new c_2(enabled ? 19 : 20, new androidx.compose.foundation.lazy.s_2(24));
      secondaryProvider = new c_2(enabled ? 19 : 20, new androidx.compose.foundation.lazy.s_2(25));
   }
}
