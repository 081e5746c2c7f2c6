/*
 * Fixed immutable list of three duration options: 30, 60 and 120.
 */
package live.social.features.cylara;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CylaRaDurationsKt {
    public static final List durationOptions = CollectionsKt.listOf(30, 60, 120);
}
