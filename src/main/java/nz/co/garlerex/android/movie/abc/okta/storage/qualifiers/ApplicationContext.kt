/*
 * Guice binding qualifier that selects which Context gets injected; runtime retention lets Guice
 * read it.
 */
package nz.co.garlerex.android.movie.abc.okta.storage.qualifiers

import com.google.inject.BindingAnnotation
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@BindingAnnotation
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
