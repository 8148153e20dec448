/*
 * Registers the signed-in user's session and profile dependencies in a Koin module: two
 * repositories as singles and eleven use cases as factories. Each get() is resolved by type from
 * the whole container when its definition is first needed. The module therefore works only when
 * the modules that supply those types are loaded too.
 */
package io.brasarel.profile.data

import io.brasarel.sdk.v2.data.repository.FirebaseRepositoryImpl
import io.brasarel.sdk.v2.data.repository.user.UserRepositoryImpl
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository
import io.brasarel.sdk.v2.domain.usecases.auth.IsSignedIn
import io.brasarel.sdk.v2.domain.usecases.user.GetFcmId
import io.brasarel.sdk.v2.domain.usecases.user.GetMe
import io.brasarel.sdk.v2.domain.usecases.user.GetMeBlocking
import io.brasarel.sdk.v2.domain.usecases.user.GetUserToken
import io.brasarel.sdk.v2.domain.usecases.user.IsLoggedIn
import io.brasarel.sdk.v2.domain.usecases.user.IsUserDemoLiveData
import io.brasarel.sdk.v2.domain.usecases.user.IsUserRegistered
import io.brasarel.sdk.v2.domain.usecases.user.IsUserRegisteredLiveData
import io.brasarel.sdk.v2.domain.usecases.user.UpdateUserProfile
import io.brasarel.sdk.v2.domain.usecases.users.GetUserById
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The signed-in user's session and profile. Needs UserApi, MediaService and the v2 AppDatabase
 * (as SettingsDB and UsersCache) from the app's modules.
 */
val profileDataModule = module {
    // A single is built once per Koin container, so every use case below that takes a
    // UserRepository shares this one instance. androidContext() fails if no Android context was
    // given when Koin started.
    single<UserRepository> { UserRepositoryImpl(androidContext(), get(), get(), get(), get()) }
    single<FirebaseRepository> { FirebaseRepositoryImpl(androidContext()) }
    // A factory builds a new use-case object each time one is injected, around whatever its
    // parameter resolves to by type.
    factory { GetMe(get()) }
    factory { GetMeBlocking(get()) }
    factory { GetUserById(get()) }
    factory { UpdateUserProfile(get()) }
    factory { IsLoggedIn(get()) }
    factory { IsUserRegistered(get()) }
    factory { IsUserRegisteredLiveData(get()) }
    factory { IsUserDemoLiveData(get()) }
    factory { IsSignedIn(get()) }
    factory { GetUserToken(get()) }
    factory { GetFcmId(get()) }
}
