package unnamed;

/** Makes a component from the components it depends on. */
public interface ComponentCreator {
    Object createComponent(ComponentLookup components);
}
