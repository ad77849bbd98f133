package unnamed;

/** Names a dependency by its class. */
public final class DependencyFactory {
    public final Class type;

    public DependencyFactory(Class type) {
        this.type = type;
    }

    public static DependencyFactory forClass(Class type) {
        return new DependencyFactory(type);
    }
}
