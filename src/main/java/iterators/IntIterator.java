package iterators;

import java.util.Iterator;

/**
 * An iterator over ints that yields them unboxed through nextInt().
 */
public abstract class IntIterator implements Iterator<Integer> {
    @Override
    public final Integer next() {
        return nextInt();
    }

    public abstract int nextInt();
}
