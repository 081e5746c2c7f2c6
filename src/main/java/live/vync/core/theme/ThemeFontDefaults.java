/*
 * Empty final class with no fields, constructors or methods declared.
 */
package live.vync.core.theme;

public final class ThemeFontDefaults {
}
