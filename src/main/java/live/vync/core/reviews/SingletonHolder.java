/*
 * Eagerly creates INSTANCE at class load; the class has no other members.
 */
package live.vync.core.reviews;

/**
 * Shared singleton instance.
 */
public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
