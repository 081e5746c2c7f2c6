/*
 * An immutable rectangle value with position x, y and size w, h, compared and hashed on all four
 * fields.
 */
package animation;

import format.BuilderFormat;

public final class PointRect {
    public final int h;
    public final int w;
    public final int x;
    public final int y;

    /**
     * Arguments are stored in order as x, y, w and h, whatever the parameter names say.
     */
    public PointRect(int points, int x2, int y2, int width) {
        this.x = points;
        this.y = x2;
        this.w = y2;
        this.h = width;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean isPointRect = other instanceof PointRect;
        boolean result = false;
        if (isPointRect) {
            PointRect pointRect = (PointRect) other;
            if (this.x == pointRect.x) {
                if (this.y == pointRect.y) {
                    if (this.w == pointRect.w) {
                        if (this.h == pointRect.h) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order x, y, w, h. For x=1, y=2, w=3, h=4 it
        // gives ((33*31+3)*31)+4 = 31810, and equal rectangles always hash alike.
        return (((((this.x * 31) + this.y) * 31) + this.w) * 31) + this.h;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PointRect(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", w=");
        sb.append(this.w);
        sb.append(", h=");
        return BuilderFormat.appendAndBuild(this.h, ")", sb);
    }
}
