/*
 * Steps through first, first+step and so on up to last, for a step of either sign. next holds the
 * value to hand out. hasNextValue turns false once last itself has been returned.
 */
package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private boolean hasNextValue;
    private final int last;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // A positive step needs first ≤ last and a non-positive step needs first ≥ last; otherwise
        // nothing is iterated, as with (5, 1, 1).
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNextValue = hasElements;
        this.next = hasElements ? first : last;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // This is an equality test, not a bound test, so last must be reached exactly by whole
        // steps, as with 1, 3, 5 for step 2 and last 5.
        if (value == this.last) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
            return value;
        }
        this.next += this.step;
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
