/*
 * Binder interface with one descriptor constant: a literal with dollar signs replaced by dots.
 */
package zallevio;

import android.os.IInterface;

public interface ZalleVioRestrictionsCallback extends IInterface{

    public static final String descriptor = "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportCallback".replace('$', '.');
}
