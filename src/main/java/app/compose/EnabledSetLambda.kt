/*
 * Suspend function object that sets the target's enabled flag to a fixed value, ignoring the
 * scope.
 */
package app.compose

import kotlinx.coroutines.CoroutineScope

class EnabledSetLambda(private val target: AccountPurger, private val enabled: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        target.setEnabled(enabled)
    }
}
