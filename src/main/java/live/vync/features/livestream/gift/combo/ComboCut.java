/*
 * Pairs a combo session with one batch cut from it. ComboSession.cut builds these after deducting
 * the batch size from pending.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboCut {
    public final ComboSession session;
    public final ComboBatch cut;

    public ComboCut(ComboSession comboSession, ComboBatch comboBatch) {
        this.session = comboSession;
        this.cut = comboBatch;
    }
}
