/*
 * isNotifiable returns false only for types listed in nonNotifyingTypes, currently
 * community_role_granted; every other type string, including unknown ones, notifies.
 */
package live.vync.features.notifications;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class NotificationFilters {
   public static final Set<String> nonNotifyingTypes = SetsKt.setOf("community_role_granted");

   public static final boolean isNotifiable(String type) {
      return !CollectionsKt.contains((Iterable) nonNotifyingTypes, type);
   }
}
