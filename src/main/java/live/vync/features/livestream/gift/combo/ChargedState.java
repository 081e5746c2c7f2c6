/*
 * A combo state holding a coin balance, compared by value. ChargedState(500) equals any other
 * ChargedState(500) and shares its hash, while an instance of another ComboState class never
 * equals it.
 */
package live.vync.features.livestream.gift.combo;


public final class ChargedState implements ComboState {

  public final long coinsBalance;

  public ChargedState(long coinsBalance) {
    this.coinsBalance = coinsBalance;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ChargedState)) {
      return false;
    }
    return this.coinsBalance == ((ChargedState) obj).coinsBalance;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(this.coinsBalance);
  }

  @Override
  public final String toString() {
    return "Charged(coinsBalance=" + this.coinsBalance + ")";
  }
}
