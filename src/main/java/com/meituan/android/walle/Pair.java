/*
 * Holds two values fixed at construction, with equality and a hash both taken from the two
 * elements and tolerant of null in either one.
 */
package com.meituan.android.walle;

/**
 * Immutable pair compared by value on both elements. Only the first element has a getter.
 */
final class Pair<A, B> {
    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The constructor is private, so this is the only way to build a pair; the type arguments are
     * inferred from the call.
     */
    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    public A getFirst() {
        return this.first;
    }

    @Override
    public int hashCode() {
        // Null elements count as 0. With first null and a second hashing to 5: 31*(31*1+0)+5 =
        // 966.
        int result = 1;
        result = 31 * result + (this.first == null ? 0 : this.first.hashCode());
        result = 31 * result + (this.second == null ? 0 : this.second.hashCode());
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
            // The cast is raw, so element types are not checked: two pairs made by Pair.of(1, "a")
            // are equal whatever generic types they were declared with.
            Pair other = (Pair) obj;
            // Each element is compared null-aware: two nulls match, null against non-null does
            // not, and otherwise equals decides, which agrees with hashCode mapping null to 0.
            if (this.first == null) {
                if (other.first != null) {
                    return false;
                }
            } else if (!this.first.equals(other.first)) {
                return false;
            }

            if (this.second == null) {
                if (other.second != null) {
                    return false;
                }
            } else if (!this.second.equals(other.second)) {
                return false;
            }

            return true;
        }
    }
}
