/*
 * Hilt qualifier for the injected CoroutineDispatcher backed by Dispatchers.Main.
 */
package secure.fast.unlimited.vpn.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
