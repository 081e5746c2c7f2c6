/*
 * Empty final class with no fields, constructors or methods declared.
 */
package live.vync.core.translation;

public final class TranslationPlaceholder {
}
