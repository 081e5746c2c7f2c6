/*
 * Only holds THEME_ATTRS, a shared static array of six int values.
 */
package theme;

public abstract class ThemeAttrs {
   public static final int[] THEME_ATTRS = new int[]{2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365};
}
