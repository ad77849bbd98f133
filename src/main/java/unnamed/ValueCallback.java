package unnamed;

/** RxJava's Consumer shape, so a stream can deliver values and errors to it. */
public interface ValueCallback extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
