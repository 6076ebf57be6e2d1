/*
 * Forwards a server's free flag to local storage through LocalRepository; callers must invoke it
 * from a coroutine since the write suspends.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import secure.fast.unlimited.vpn.domain.repository.LocalRepository

class UpdateFreeFlagFromServerUseCase @Inject constructor(
    private val repository : LocalRepository
) {

    suspend operator fun invoke(serverName: String, isFree: Boolean) {
        repository.updateFreeFlagFromServer(serverName = serverName, isFree = isFree)
    }

}
