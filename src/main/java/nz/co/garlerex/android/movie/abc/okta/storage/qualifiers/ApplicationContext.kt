package nz.co.garlerex.android.movie.abc.okta.storage.qualifiers

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import com.google.inject.BindingAnnotation

/**
 * Runtime retention lets the injector read this qualifier when resolving the Context.
 */
@BindingAnnotation
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
