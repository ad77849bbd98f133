package unnamed;

import java.util.List;

/** A list that is not changed after it is made. */
public interface ReadOnlyList<E> extends List<E> {
}
