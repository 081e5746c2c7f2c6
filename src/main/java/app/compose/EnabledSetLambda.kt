package app.compose

import app.chat.support.h0_2

class EnabledSetLambda(private val target: AccountPurger, private val enabled: Boolean) {
    /**
     * Applies the enabled value fixed at construction; the scope argument is not read.
     */
    suspend operator fun invoke(scope: h0_2) {
        target.setEnabled(enabled)
    }
}
