package com.meituan.android.walle;

/**
 * Immutable pair compared by value on both elements. Only the first element has a getter.
 */
final class d<A, B> {
    private final A agH;
    private final B agI;

    private d(A first, B second) {
        this.agH = first;
        this.agI = second;
    }

    public static <A, B> d<A, B> c(A first, B second) {
        return new d<A, B>(first, second);
    }

    public A getFirst() {
        return this.agH;
    }

    @Override
    public int hashCode() {
        // Null elements count as 0. With first null and a second hashing to 5: 31*(31*1+0)+5 =
        // 966.
        int result = 1;
        result = 31 * result + (this.agH == null ? 0 : this.agH.hashCode());
        result = 31 * result + (this.agI == null ? 0 : this.agI.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            d other = (d) obj;
            if (this.agH == null) {
                if (other.agH != null) {
                    return false;
                }
            } else if (!this.agH.equals(other.agH)) {
                return false;
            }

            if (this.agI == null) {
                if (other.agI != null) {
                    return false;
                }
            } else if (!this.agI.equals(other.agI)) {
                return false;
            }

            return true;
        }
    }
}
