/*
 * Constructs an io.sentry.internal.debugmeta.c_2 from a context, an options object and a set of
 * bundle ids, converting a ParseException raised during construction into a WrappedException.
 */
package sentry;

import android.content.Context;

import camera.output.ParseException;
import camera.output.WrappedException;

import java.util.LinkedHashSet;

public final class DebugMetaFactory {
   public static io.sentry.internal.debugmeta.c_2 create(Context context, Object sentryAndroidOptions, LinkedHashSet bundleIds) throws WrappedException {
      try {
         io.sentry.internal.debugmeta.c_2 debugMeta = new io.sentry.internal.debugmeta.c_2(context, sentryAndroidOptions, bundleIds);
         return debugMeta;
      } catch (ParseException e) {
         throw new WrappedException(e);
      }
   }
}
