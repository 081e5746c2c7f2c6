/*
 * Immutable value holding a piece's id, x and y position, angle and PlayerColor. Equality, hashing
 * and the text form all cover the same five fields.
 */
package live.vync.features.cylara.game.ui.table;

import app.core.PlayerColor;

public final class Piece {

    public final float x;
    public final float y;
    public final float angle;

    public final PlayerColor color;
    public final int id;

    public Piece(int id, float x, float y, float angle, PlayerColor color) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Piece)) return false;
        Piece o = (Piece) obj;
        if (this.id != o.id) return false;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
        // This matches Float.hashCode, so equal pieces always hash equally.
        if (Float.compare(this.x, o.x) != 0) return false;
        if (Float.compare(this.y, o.y) != 0) return false;
        if (Float.compare(this.angle, o.angle) != 0) return false;
        return this.color == o.color;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in and then multiplied by 31. Example: id 1, all floats 0 and a
        // color hash h give 31, 961, 29791, 923521, then 923521 + h.
        int result = Integer.hashCode(this.id) * 31;
        result = ((result) + Float.hashCode(this.x)) * 31;
        result = ((result) + Float.hashCode(this.y)) * 31;
        result = ((result) + Float.hashCode(this.angle)) * 31;
        // color must not be null, or hashCode throws NullPointerException. equals compares color
        // by identity with ==.
        return this.color.hashCode() + result;
    }

    @Override
    public final String toString() {
        int id = this.id;
        float x = this.x;
        float y = this.y;
        float angle = this.angle;
        PlayerColor color = this.color;
        StringBuilder sb = new StringBuilder();
        sb.append("Piece(id=");
        sb.append(id);
        sb.append(", x=");
        sb.append(x);
        sb.append(", y=");
        sb.append(y).append(", angle=").append(angle).append(", color=");
        sb.append(color);
        sb.append(")");
        return sb.toString();
    }
}
