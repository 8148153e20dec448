package io.brasarel.sdk.domain.entity

import java.util.Date
import java.util.Locale

/**
 * Канал.
 *
 * @param id Идентификатор канала.
 * @param name Название канала.
 * @param role Уровень доступа.
 * @param created Дата создания.
 * @param subdomain Поддомен.
 * @param url URL канала.
 * @param owner Владелец канала.
 * @param stories Истории канала.
 * @param image Изображение канала.
 * @param tabs Закладки канала.
 */
data class Channel(
    val id: Long,
    val name: String,
    val role: Role,
    val created: Date,
    val subdomain: String?,
    val url: String?,
    val owner: Owner,
    val organization: Organization,
    val stories: List<Story>,
    val tabs: List<Tab>,
    val active: Boolean = false,
    val image: String?,
    val pinned: Long?,
) {

    /**
     * Владелец канала.
     */
    data class Owner(
        val id: Long,
        val email: String,
        val name: String,
    )

    /**
     * История канала.
     *
     * @param id Идентификатор истории.
     * @param title Название истории.
     * @param published Опубликована ли история?
     * @param accessToEditorLimited Есть ли доступ у ограниченного редактора?
     * @param accessToReader Есть ли доступ у читателя?
     */
    data class Story(
        val id: Long,
        val title: String,
        val published: Boolean,
        val accessToEditorLimited: Boolean,
        val accessToReader: Boolean,
    )

    /**
     * Организация.
     *
     * @param id Идентификатор организации.
     * @param name Наименование организации.
     */
    data class Organization(
        val id: Long,
        val name: String,
    )

    /** Закладки канала. */
    sealed class Tab {
        /** ID закладки. */
        abstract val id: Int
        abstract val icon: String?
        /** Название закладки на разных языках. */
        abstract val name: Map<Locale, String>

        /** Лента */
        class Feed(
            override val id: Int,
            override val icon: String?,
            override val name: Map<Locale, String>
        ) : Tab()

        /** Истории */
        class Stories(
            override val id: Int,
            override val icon: String?,
            override val name: Map<Locale, String>
        ) : Tab()

        /** Истории (второй вариант) */
        class Stories2(
            override val id: Int,
            override val icon: String?,
            override val name: Map<Locale, String>
        ) : Tab()

        /** Закреплённое */
        class Pinned(
            override val id: Int,
            override val icon: String?,
            override val name: Map<Locale, String>
        ) : Tab()

        /** Чаты */
        class Chats(
            override val id: Int,
            override val icon: String?,
            override val name: Map<Locale, String>
        ) : Tab()

        /** Профиль */
        class Profile(
            override val id: Int,
            override val icon: String?,
            override val name: Map<Locale, String>
        ) : Tab()
    }
}

/** Может ли пользователь редактировать историю с данным идентификатором. */
fun Channel.canEditStory(storyId: Long?): Boolean {
    // A null id is never editable, whatever the role; this check runs before the role is looked
    // at.
    if (storyId == null) return false
    // The when has no else branch, so a new Role value will not compile until it is handled here.
    return when (role) {
        // These roles may edit any id, even one that is not in stories.
        Role.Admin, Role.Editor, Role.StaffAccess -> true
        // An id missing from stories gives null, and null == true is false, so access is denied.
        Role.EditorLimited -> stories.find { it.id == storyId }?.accessToEditorLimited == true
        Role.Reader -> stories.find { it.id == storyId }?.accessToReader == true
        Role.Unknown -> false
    }
}

/** Может ли пользователь открыть редактирование в дашборде. */
fun Channel.canOpenDashboardEdit(): Boolean = when (role) {
    // Depends on role only; the per-story access flags are ignored here.
    Role.Admin, Role.Editor, Role.StaffAccess -> true
    // Excluded even when some story grants them access.
    Role.EditorLimited, Role.Reader, Role.Unknown -> false
}

/** Может ли пользователь редактировать хотя бы одну историю канала. */
val Channel.canEdit: Boolean
    get() = when (role) {
        Role.Admin, Role.Editor, Role.StaffAccess -> true
        // With an empty stories list this is false, while Admin, Editor and StaffAccess stay true.
        Role.EditorLimited -> stories.any { it.accessToEditorLimited }
        Role.Reader -> stories.any { it.accessToReader }
        Role.Unknown -> false
    }
