package nz.co.garlerex.android.movie.abc.okta.storage.qualifiers

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import unnamed.bx1

/**
 * Runtime retention lets the injector read this qualifier when resolving the Context.
 */
@bx1
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
