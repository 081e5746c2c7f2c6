/*
 * Final subclass of v0_2 that declares no members of its own.
 */
package view;

import androidx.core.view.v0_2;

public final class ViewAlphaListener extends v0_2 {
}
