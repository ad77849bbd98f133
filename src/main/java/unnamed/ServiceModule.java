package unnamed;

/** Makes a new instance. */
public interface ServiceModule {
    Object create();
}
