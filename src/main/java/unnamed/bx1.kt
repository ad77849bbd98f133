package unnamed

typealias bx1 = com.google.inject.BindingAnnotation
