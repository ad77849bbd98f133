package unnamed;

/** RxJava's Function shape, so a stream can map through it. */
public interface ValueMapper extends io.reactivex.functions.Function<Object, Object> {
    @Override
    Object apply(Object value);
}
