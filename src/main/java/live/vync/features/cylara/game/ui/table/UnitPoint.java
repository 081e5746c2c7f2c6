/*
 * Immutable pair of double coordinates with value equality, matching hashing and a text form of
 * UnitPoint(x=..., y=...).
 */
package live.vync.features.cylara.game.ui.table;

public final class UnitPoint {

    public final double x;
    public final double y;

    public UnitPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnitPoint)) return false;
        UnitPoint o = (UnitPoint) obj;
        // Double.compare makes NaN equal to itself and tells 0.0 from -0.0, in step with
        // Double.hashCode.
        if (Double.compare(this.x, o.x) != 0) return false;
        return Double.compare(this.y, o.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Example: x 0.0 and y 0.0 give 0 * 31 + 0, which is 0.
        int hashCode = Double.hashCode(this.x) * 31;
        return Double.hashCode(this.y) + hashCode;
    }

    @Override
    public final String toString() {
        double x = this.x;
        double y = this.y;
        StringBuilder sb = new StringBuilder();
        sb.append("UnitPoint(x=");
        sb.append(x);
        sb.append(", y=");
        sb.append(y);
        sb.append(")");
        return sb.toString();
    }
}
