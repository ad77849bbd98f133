/*
 * Declares an open class with no members of its own.
 */
package unnamed;

public class ConfigSource {
}
