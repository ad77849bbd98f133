package unnamed;

/** RxJava's BiFunction shape, so two streams can be combined through it. */
public interface Transformer extends io.reactivex.functions.BiFunction<Object, Object, Object> {
    @Override
    Object apply(Object t1, Object t2);
}
