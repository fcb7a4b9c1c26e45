/*
 * Closed int range with step 1, built on IntProgression, where first and last are the bounds. It
 * is empty when first exceeds last. Equality and hashing treat all empty ranges as one value. A
 * shared empty instance is exposed both statically and through Companion.
 */
package app.ranges;

public final class IntRange extends IntProgression implements ClosedRange {
    public static final Companion Companion = new Companion(null);
    /**
     * 1..0 is empty because first exceeds last.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The static Companion field calls this constructor with a null marker.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final IntRange getEMPTY() {
            return IntRange.empty();
        }
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange empty() {
        return EMPTY;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Empty ranges compare equal whatever their bounds, so 3..1 equals 9..0.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) other;
            if (getFirst() != intRange.getFirst() || getLast() != intRange.getLast()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2*31+5 = 67. All empty ranges hash to -1, so ranges that
        // equals treats as equal share a hash.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public boolean contains(int value) {
        // Both ends are inclusive; for an empty range no value passes both tests.
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }

    @Override
    public Integer getEndInclusive() {
        return Integer.valueOf(getLast());
    }

    @Override
    public Integer getStart() {
        return Integer.valueOf(getFirst());
    }
}
