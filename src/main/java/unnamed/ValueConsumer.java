package unnamed;

/** RxJava's Consumer shape, so a stream can deliver to it. */
public interface ValueConsumer extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
