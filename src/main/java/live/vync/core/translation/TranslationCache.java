/*
 * A LinkedHashMap that caps its size. After each insertion, removeEldestEntry drops the eldest
 * entry once size passes a limit chosen by kind: 300 for kind 0, 200 for kind 1, 50 for any other
 * value.
 */
package live.vync.core.translation;

import java.util.LinkedHashMap;
import java.util.Map;

/** Bounded map whose size limit depends on {@code kind}; eldest entries are evicted. */
public final class TranslationCache extends LinkedHashMap {
    public final int kind;

    /**
     * Note the parameter order: loadFactor comes before initialCapacity here but after it in the
     * super call.
     */
    public TranslationCache(float loadFactor, int initialCapacity, int kind, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.kind = kind;
    }

    /**
     * Uses access order, so reads refresh an entry and the least recently used one is evicted when
     * a 301st entry is added.
     */
    public TranslationCache(TranslationRepository repository) {
        super(16, 0.75F, true);
        kind = 0;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (kind) {
            case 0:
                return this.size() > 300;
            case 1:
                return this.size() > 200;
            default:
                return this.size() > 50;
        }
    }
}
