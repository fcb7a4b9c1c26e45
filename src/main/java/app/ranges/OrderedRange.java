/*
 * Closed range that supplies its own less-than-or-equal test for bound values.
 */
package app.ranges;

public interface OrderedRange extends ClosedRange {
    boolean lessThanOrEqual(Comparable from, Comparable to);

    @Override
    boolean isEmpty();
}
