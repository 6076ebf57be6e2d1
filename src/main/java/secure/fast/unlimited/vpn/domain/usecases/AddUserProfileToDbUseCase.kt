/*
 * Wraps LocalRepository.insertProfileToDb in an injectable use case, so a coroutine saves a
 * profile with useCase(profile).
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import secure.fast.unlimited.vpn.domain.models.UserProfileModel
import secure.fast.unlimited.vpn.domain.repository.LocalRepository

class AddUserProfileToDbUseCase @Inject constructor(private val repository: LocalRepository) {
    suspend operator fun invoke(userProfileModel: UserProfileModel) = repository.insertProfileToDb(userProfileModel)
}
