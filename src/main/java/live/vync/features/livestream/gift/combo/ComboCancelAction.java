/*
 * A combo action that carries one scope object, set once at construction.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboCancelAction implements ComboAction {
    public final ph.u_2 scope;

    public ComboCancelAction(ph.u_2 scope) {
        this.scope = scope;
    }
}
