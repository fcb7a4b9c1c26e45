/*
 * A range given by a Comparable start and an inclusive end; RangeUtils treats a start above the
 * end as empty.
 */
package app.ranges;

public interface ClosedRange {

    abstract class RangeUtils {
        public static boolean isEmptyRange(ClosedRange range) {
            return range.getStart().compareTo(range.getEndInclusive()) > 0;
        }
    }

    Comparable getEndInclusive();

    Comparable getStart();

    boolean isEmpty();
}
