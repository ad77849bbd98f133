package unnamed

typealias kt1<T> = com.google.common.base.Predicate<T>
