/*
 * Holds one LinkedHashSet of ids in a public field; iteration follows insertion order.
 */
package live.vync.features.livestream.gift;

import java.util.LinkedHashSet;

public final class GiftIdSet {
    public final LinkedHashSet ids = new LinkedHashSet();
}
