package unnamed;

/** RxJava's Function3 shape, so three streams can be combined through it. */
public interface ResultCombiner extends io.reactivex.functions.Function3<Object, Object, Object, Object> {
    @Override
    Object apply(Object t1, Object t2, Object t3);
}
