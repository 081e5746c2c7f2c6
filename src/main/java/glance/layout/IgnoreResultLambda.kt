/*
 * Lambda that forwards to SettingsItems.IgnoreResult, passing its stored flags with the lowest bit
 * set.
 */
package glance.layout

import androidx.compose.runtime.Composer

class IgnoreResultLambda(
    val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        SettingsItems.IgnoreResult(composer, flags or 1)
    }
}
