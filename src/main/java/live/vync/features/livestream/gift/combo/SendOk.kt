/*
 * Success outcome of a send, with a nullable total, coin balance, gifter progress and level-up;
 * toString prints a short Ok form.
 */
package live.vync.features.livestream.gift.combo

import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress

data class SendOk(val total: Int?, val coinsBalance: Long?, val gifter: GifterProgress?, val leveledUp: GifterLevelUp?, ) : ComboSink {
    override fun toString(): String = "Ok(total=$total, coinsBalance=$coinsBalance, gifter=$gifter, leveledUp=$leveledUp)"
}
