/*
 * Hilt qualifier for the application-wide CoroutineScope that runs on the IO dispatcher.
 */
package secure.fast.unlimited.vpn.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationIOScope
