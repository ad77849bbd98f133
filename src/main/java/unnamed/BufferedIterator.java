/*
 * Produces elements lazily. hasNext calls the subclass's computeNext once per element and keeps
 * the result in nextValue, and next hands that value out. A subclass ends iteration by setting
 * state to DONE inside computeNext, and the value returned then is never handed out.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class BufferedIterator<T> extends com.google.common.collect.UnmodifiableIterator<T> {
    public State state = State.NOT_READY;

    public T nextValue;

    @Override
    public final boolean hasNext() {
        com.google.common.base.Preconditions.checkState(state != State.FAILED);
        switch (state) {
            case DONE:
                return false;
            case READY:
                return true;
            default:
        }
        // Set before computing, so an exception from computeNext leaves the iterator FAILED and
        // later hasNext calls fail checkState.
        state = State.FAILED;
        nextValue = computeNext();
        if (state != State.DONE) {
            state = State.READY;
            return true;
        }
        return false;
    }

    public abstract T computeNext();

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = State.NOT_READY;
        T result = nextValue;
        nextValue = null;
        return result;
    }

    /**
     * Various states a {@code BufferedIterator} may be in.
     */
    public enum State {
        READY, NOT_READY, DONE, FAILED
    }
}
