/*
 * A marker interface with no methods; implementing types share only the type.
 */
package unnamed;

public interface Selector {
}
