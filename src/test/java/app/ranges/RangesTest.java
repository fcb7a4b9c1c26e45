/*
 * Checks ranges and progressions: iteration order, bounds, emptiness, equality and hashing of
 * empty ranges, stepping in both directions, and NaN handling in float ranges.
 */
package app.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class RangesTest {
    /**
     * Drains the iterator into a list, for iterators that a for-each loop cannot take directly.
     */
    private static List<Integer> values(Iterator<Integer> iterator) {
        List<Integer> values = new ArrayList<>();
        iterator.forEachRemaining(values::add);
        return values;
    }

    @Test
    public void iteratingARangeGivesEachValue() {
        List<Integer> values = new ArrayList<>();
        for (int i : new IntRange(1, 4)) {
            values.add(i);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4), values);
        // A start above the end gives no values.
        assertEquals(Arrays.asList(), values(new IntRange(3, 1).iterator()));
    }

    @Test
    public void intRangeBoundsEmptinessAndEquality() {
        IntRange range = new IntRange(1, 3);
        assertTrue(range.contains(1) && range.contains(3));
        assertFalse(range.contains(0) || range.contains(4));
        assertFalse(new IntRange(1, 1).isEmpty());
        assertTrue(new IntRange(3, 1).isEmpty());
        // All empty ranges are equal whatever their bounds, and all of them hash to -1.
        assertEquals(new IntRange(3, 1), new IntRange(5, 0));
        assertEquals(-1, new IntRange(3, 1).hashCode());
        assertEquals(IntRange.Companion.getEMPTY(), new IntRange(3, 1));
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
    }

    @Test
    public void progressionIteratorStepsToLastThenThrows() {
        // Steps through 1, 4, 7, 10; 10 equals last, so iteration ends exactly there.
        IntProgressionIterator iterator = new IntProgressionIterator(1, 10, 3);
        assertEquals(Arrays.asList(1, 4, 7, 10), values(iterator));
        try {
            // Past last, nextInt throws rather than wrapping around.
            iterator.nextInt();
            fail("iterating past last throws");
        } catch (NoSuchElementException expected) {
        }
        assertEquals(Arrays.asList(10, 7, 4, 1), values(new IntProgressionIterator(10, 1, -3)));
        // A downward step from 1 can never reach 10, so nothing is yielded.
        assertFalse(new IntProgressionIterator(1, 10, -3).hasNext());
    }

    @Test
    public void floatRangeIsEmptyPastItsEndOrWithNaN() {
        assertTrue(new FloatRange(2f, 1f).isEmpty());
        // Comparisons with NaN are false, so a NaN bound makes the range empty.
        assertTrue(new FloatRange(Float.NaN, 1f).isEmpty());
        assertTrue(new FloatRange(1f, Float.NaN).isEmpty());
        assertFalse(new FloatRange(1f, 1f).isEmpty());
        // Empty float ranges are equal and hash alike whatever their bounds.
        assertEquals(new FloatRange(2f, 1f), new FloatRange(5f, 0f));
        assertEquals(new FloatRange(2f, 1f).hashCode(), new FloatRange(5f, 0f).hashCode());
    }

    @Test
    public void isEmptyRangeComparesStartWithEnd() {
        // The shared helper works for both int and float ranges.
        assertTrue(ClosedRange.RangeUtils.isEmptyRange(new IntRange(2, 1)));
        assertFalse(ClosedRange.RangeUtils.isEmptyRange(new IntRange(1, 1)));
        assertTrue(ClosedRange.RangeUtils.isEmptyRange(new FloatRange(3f, 2f)));
    }
}
