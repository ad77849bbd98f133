package unnamed;

/** RxJava's Predicate shape, so the startup chain can filter through it. */
public interface ObjectPredicate extends io.reactivex.functions.Predicate<Object> {
    @Override
    boolean test(Object value);
}
