/*
 * Declares an empty public class with no fields or methods.
 */
package unnamed;

/**
 * Neither final nor abstract, so it can be instantiated or extended.
 */
public class ListenerSource {
}
