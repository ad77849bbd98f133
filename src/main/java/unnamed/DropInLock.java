package unnamed;

/** The monitor a Drop-in helper's steps synchronize on. */
public final class DropInLock {
}
