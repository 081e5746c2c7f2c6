package live.vync.features.messaging.components.molecules;

import kotlin.Pair;

import live.vync.core.translation.TranslationCache;

/**
 * Holds one shared TranslationCache in a static field; findCachedTranslation looks up a message id
 * and casts the hit to a Pair while holding INSTANCE's lock.
 */
public final class TranslationCacheHolder {

  public static final TranslationCacheHolder INSTANCE = new TranslationCacheHolder();

  public static final TranslationCache cache = new TranslationCache(0.75f, 16, 1, true);

  public final synchronized Pair findCachedTranslation(String messageId) {
    Pair pair;
    pair = (Pair) cache.get(messageId);
    return pair;
  }
}
