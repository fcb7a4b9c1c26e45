/*
 * Closed float interval from start to endInclusive, whose bounds are ordered by plain float <=.
 */
package app.ranges;

final class FloatRange implements OrderedRange {
    private final float endInclusive;
    private final float start;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean floatLessThanOrEqual(float a, float b) {
        return a <= b;
    }

    @Override
    public boolean lessThanOrEqual(Comparable from, Comparable to) {
        // Casts both arguments to Number and compares their float values, so passing a non-Number
        // throws ClassCastException.
        return floatLessThanOrEqual(((Number) from).floatValue(), ((Number) to).floatValue());
    }

    @Override
    public Float getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public Float getStart() {
        return Float.valueOf(this.start);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FloatRange) {
            // Every empty range equals every other empty range whatever its bounds, so 2..1 equals
            // 5..0. This matches the single -1 hash below.
            if (isEmpty() && ((FloatRange) other).isEmpty()) {
                return true;
            }
            FloatRange floatRange = (FloatRange) other;
            // Non-empty ranges are equal only when both bounds match exactly.
            if (this.start != floatRange.start || this.endInclusive != floatRange.endInclusive) {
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
        return Float.valueOf(this.start).hashCode() * 31 + Float.valueOf(this.endInclusive).hashCode();
    }

    @Override
    public boolean isEmpty() {
        // Written as a negated <= rather than >, so a NaN bound also makes the range empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
