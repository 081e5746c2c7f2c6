/*
 * A combo action that pairs a cut from a combo session with a ComboSink, both fixed at
 * construction.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboStartAction implements ComboAction {
    public final ComboCut session;
    public final ComboSink sink;

    public ComboStartAction(ComboCut session, ComboSink sink) {
        this.session = session;
        this.sink = sink;
    }
}
