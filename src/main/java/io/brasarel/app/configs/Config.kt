/*
 * Exposes app-wide feature switches, all taken from BuildConfig except the auth mode, which is
 * fixed here. One flag covers profile editing as a whole, while the Profile enum holds one
 * editable flag per profile field. Values are read when Config or Profile is first initialized.
 */
package io.brasarel.app.configs

import io.brasarel.app.BuildConfig

import java.util.Objects

@Deprecated("")
object Config {

    /**
     * Always Regular: neither Enterprise nor Free is chosen anywhere in this object, and the
     * declared type AuthMode keeps callers matching on the sealed type.
     */
    val authMode: AuthMode = AuthMode.Regular

    val PINNED_ADD_BUTTON: Boolean = BuildConfig.PINNED_ADD_BUTTON

    /**
     * Nullable, unlike the per-field flags below; isProfileEditable reads a missing value as false.
     */
    private val profileEditable: Boolean? = BuildConfig.EDIT_USER_PROFILE

    val isProfileEditable: Boolean get() = profileEditable == true


    // Edit profile Fields
    enum class Profile(val editable: Boolean) {
        /**
         * Each flag passes through requireNonNull. All entries are built when Profile is first
         * touched, so one null flag throws NullPointerException with its message at that point and
         * leaves the whole enum unusable, rather than being read as false as isProfileEditable
         * does.
         */
        Name(Objects.requireNonNull(BuildConfig.EDIT_NAME, "EDIT_NAME must not be null")),
        Bio(Objects.requireNonNull(BuildConfig.EDIT_BIO, "EDIT_BIO must not be null")),
        Email(Objects.requireNonNull(BuildConfig.EDIT_EMAIL, "EDIT_EMAIL must not be null")),
        Phone(Objects.requireNonNull(BuildConfig.EDIT_PHONE, "EDIT_PHONE must not be null")),
        Position(
            Objects.requireNonNull(
                BuildConfig.EDIT_POSITION,
                "EDIT_POSITION must not be null"
            )
        ),
        Department(
            Objects.requireNonNull(
                BuildConfig.EDIT_DEPARTMENT,
                "EDIT_DEPARTMENT must not be null"
            )
        ),
        Location(
            Objects.requireNonNull(
                BuildConfig.EDIT_LOCATION,
                "EDIT_LOCATION must not be null"
            )
        ),
        Facebook(
            Objects.requireNonNull(
                BuildConfig.EDIT_FACEBOOK,
                "EDIT_FACEBOOK must not be null"
            )
        ),
        Instagram(
            Objects.requireNonNull(
                BuildConfig.EDIT_INSTAGRAM,
                "EDIT_INSTAGRAM must not be null"
            )
        ),
        Youtube(
            Objects.requireNonNull(
                BuildConfig.EDIT_YOUTUBE,
                "EDIT_YOUTUBE must not be null"
            )
        ),
        Tiktok(
            Objects.requireNonNull(
                BuildConfig.EDIT_TIKTOK,
                "EDIT_TIKTOK must not be null"
            )
        ),
        Twitter(
            Objects.requireNonNull(
                BuildConfig.EDIT_TWITTER,
                "EDIT_TWITTER must not be null"
            )
        ),
        Snapchat(
            Objects.requireNonNull(
                BuildConfig.EDIT_SNAPCHAT,
                "EDIT_SNAPCHAT must not be null"
            )
        ),
        LinkedIn(
            Objects.requireNonNull(
                BuildConfig.EDIT_LINKEDIN,
                "EDIT_LINKEDIN must not be null"
            )
        )
    }
}
