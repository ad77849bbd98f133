package unnamed;

/** The one shared holder, made on first use. */
public final class SingletonHolder {
    public static volatile SingletonHolder instance;
}
