package secure.fast.unlimited.vpn.data.mappers

import secure.fast.unlimited.vpn.data.models.RegisterModelDto
import secure.fast.unlimited.vpn.data.models.RewardModelDto
import secure.fast.unlimited.vpn.data.models.ServerModelDto
import secure.fast.unlimited.vpn.data.models.UserLimitsModelDto
import secure.fast.unlimited.vpn.data.models.UserProfileDbModel
import secure.fast.unlimited.vpn.data.models.UserStatisticModelDto
import secure.fast.unlimited.vpn.domain.models.RegisterModel
import secure.fast.unlimited.vpn.domain.models.RewardModel
import secure.fast.unlimited.vpn.domain.models.ServerModel
import secure.fast.unlimited.vpn.domain.models.UserLimitsModel
import secure.fast.unlimited.vpn.domain.models.UserProfileModel
import secure.fast.unlimited.vpn.domain.models.UserStatisticModel

/**
 * Passes only the four profile fields by name, so any other UserProfileDbModel constructor
 * parameter must have a default and gets it here.
 */
fun UserProfileModel.toDb(): UserProfileDbModel {
    return UserProfileDbModel(
        serverName = serverName,
        gateway = gateway,
        isFree = isFree,
        certificateAlias = certificateAlias
    )
}

/**
 * Uses the same four fields as toDb, so converting to Db and back keeps serverName, gateway,
 * isFree and certificateAlias unchanged.
 */
fun UserProfileDbModel.toDomain(): UserProfileModel {
    return UserProfileModel(
        serverName = serverName,
        gateway = gateway,
        isFree = isFree,
        certificateAlias = certificateAlias
    )
}

/**
 * Maps element by element and keeps the order; an empty list gives an empty list.
 */
fun List<UserProfileDbModel>.toDomain(): List<UserProfileModel> {
    return this.map { it.toDomain() }
}

/**
 * Copies the DTO values as they are, so Gson fallbacks such as "" for a missing ip reach the
 * domain model unchanged.
 */
fun ServerModelDto.toServerModel(): ServerModel {
    return ServerModel(
        name = name,
        free = free,
        ip = ip,
        identity = identity,
        country = country
    )
}

/**
 * Copies all fourteen fields with no checks, so -1 values from missing JSON keys pass through and
 * isLimited stays the DTO's Int.
 */
fun RegisterModelDto.toRegisterModel(): RegisterModel {
    return RegisterModel(
        id = id,
        uuid = uuid,
        password = password,
        hasActiveSubscription = hasActiveSubscription,
        isLimited = isLimited,
        limitSessions = limitSessions,
        limitSeconds = limitSeconds,
        limitBytes = limitBytes,
        limitAddSessions = limitAddSessions,
        limitAddSeconds = limitAddSeconds,
        limitAddBytes = limitAddBytes,
        limitAddNoAdsSessions = limitAddNoAdsSessions,
        limitAddNoAdsSeconds = limitAddNoAdsSeconds,
        limitAddNoAdsBytes = limitAddNoAdsBytes
    )
}

fun RewardModelDto.toRewardModel(): RewardModel {
    return RewardModel(
        id = id,
        uuid = uuid,
        isLimited = isLimited
    )
}

/**
 * Does the same fourteen-field copy as toRegisterModel, starting from the limits DTO.
 */
fun UserLimitsModelDto.toUserLimitsModel(): UserLimitsModel {
    return UserLimitsModel(
        id = id,
        uuid = uuid,
        password = password,
        hasActiveSubscription = hasActiveSubscription,
        isLimited = isLimited,
        limitSessions = limitSessions,
        limitSeconds = limitSeconds,
        limitBytes = limitBytes,
        limitAddSessions = limitAddSessions,
        limitAddSeconds = limitAddSeconds,
        limitAddBytes = limitAddBytes,
        limitAddNoAdsSessions = limitAddNoAdsSessions,
        limitAddNoAdsSeconds = limitAddNoAdsSeconds,
        limitAddNoAdsBytes = limitAddNoAdsBytes
    )
}

/**
 * Copies the six fields; totalBytes comes from the DTO and is not computed from inputBytes plus
 * outputBytes.
 */
fun UserStatisticModelDto.toUserStatisticModel(): UserStatisticModel {
    return UserStatisticModel(
        uuid = uuid,
        sessions = sessions,
        activeTime = activeTime,
        inputBytes = inputBytes,
        outputBytes = outputBytes,
        totalBytes = totalBytes
    )
}
