/*
 * Provides coroutine dispatchers under qualifiers, plus two application-wide scopes built on the
 * IO and main dispatchers.
 */
package secure.fast.unlimited.vpn.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesModule {

    @MainDispatcher
    @Provides
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @IoDispatcher
    @Provides
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @DefaultDispatcher
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @ApplicationIOScope
    @Singleton
    @Provides
    fun providesIOCoroutineScope(@IoDispatcher dispatcher: CoroutineDispatcher): CoroutineScope {
        // SupervisorJob stops one failed child from cancelling its siblings or the scope. Nothing
        // here cancels the scope, so it lasts as long as the singleton component.
        return CoroutineScope(SupervisorJob() + dispatcher)
    }

    /**
     * Same structure as the IO scope, except that its coroutines run on the main thread.
     */
    @ApplicationMainScope
    @Singleton
    @Provides
    fun providesMainCoroutineScope(@MainDispatcher dispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + dispatcher)
    }

}
