package io.brasarel.sdk.v2.domain.usecases.auth

import io.brasarel.sdk.v2.domain.repos.UserRepository

/**
 * Registers a new account; the server mails the sign-in details.
 */
class SignUp(private val userRepo: UserRepository) {
    suspend operator fun invoke(method: Method) = when (method) {
        is Method.Email -> userRepo.signUpWithEmail(method.name, method.email)
    }

    sealed class Method {
        data class Email(val name: String, val email: String) : Method()
    }
}
