/*
 * Creates SensitiveMediaSession instances for Dagger. create hands out the one shared factory from
 * its holder, and each get builds a new session through newInstance.
 */
package live.vync.features.home.components;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SensitiveMediaSession_Factory implements Factory<SensitiveMediaSession> {
   public static SensitiveMediaSession_Factory create() {
      return SensitiveMediaSessionFactoryHolder.INSTANCE;
   }

   public static SensitiveMediaSession newInstance() {
      return new SensitiveMediaSession();
   }

   /**
    * The Singleton scope is only recorded in the metadata; get itself keeps no instance and
    * returns a new session each time.
    */
   @Override
   public SensitiveMediaSession get() {
      return newInstance();
   }
}
