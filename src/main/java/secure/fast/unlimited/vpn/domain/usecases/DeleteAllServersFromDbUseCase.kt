/*
 * Use case that clears every stored server through LocalRepository; call it from a coroutine.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import secure.fast.unlimited.vpn.domain.repository.LocalRepository

class DeleteAllServersFromDbUseCase @Inject constructor(private val repository: LocalRepository) {
    suspend operator fun invoke() = repository.deleteAllServersFromBd()
}
