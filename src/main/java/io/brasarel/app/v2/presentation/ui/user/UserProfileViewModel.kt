/*
 * Loads one user's profile as LiveData and, when it is the signed-in user's own profile, works out
 * whether to show a profile completion hint. The user LiveData maps each fetched entity to a User
 * and sets isMe by comparing the signed-in user's id with this id. missingFields maps that user
 * again, using getCompletedFields and getUserFieldsCount for the completion ratio. createP2PChat
 * reads the latest user value, so it must only be called after user has emitted a non-null User.
 */
package io.brasarel.app.v2.presentation.ui.user

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.brasarel.app.R
import io.brasarel.app.configs.Config
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.usecases.chat.CreateP2PChatUseCase
import io.brasarel.sdk.v2.domain.usecases.user.GetMeBlocking
import io.brasarel.sdk.v2.domain.usecases.users.GetUserById
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * id is the profile being viewed and is also compared with the signed-in user's id to set isMe.
 */
class UserProfileViewModel(val id:Long, application: Application):AndroidViewModel(application),KoinComponent{

    private val getUserUseCase:GetUserById by inject()
    private val getMeUseCase:GetMeBlocking by inject()
    private val createP2pChatUseCase:CreateP2PChatUseCase by inject()

    /**
     * Each emission is mapped on its own, so isMe is recomputed on every update, and a null entity
     * stays null.
     */
    val user:LiveData<User?> = getUserUseCase.invoke(id,true).map{
        it?.toUser()?.run {
            // The labelled this points at the view model, so the comparison uses the constructor
            // id, not the copied User's id.
            copy(isMe = getMeUseCase()?.id == this@UserProfileViewModel.id)
        }
    }

    // First: whether the profile completion hint should be shown; second: labels of the missing fields.
    val missingFields: LiveData<Pair<Boolean,String?>?> = user.map{ user ->
        user?.run { if(user.isMe){
            // Collects localized labels of empty fields in a fixed order. Apart from the photo, a
            // field is listed only when its Config.Profile entry is editable.
            mutableListOf<String>().run {
                // The photo uses isNullOrEmpty, so a whitespace-only avatar string counts as
                // present, while the other fields use isNullOrBlank.
                if(avatar.isNullOrEmpty()) add(getApplication<Application>().getString(R.string.profile_hint_missing_photo))
                if(links.facebook.isNullOrBlank() && Config.Profile.Facebook.editable) add(getApplication<Application>().getString(R.string.label_user_profile_facebook))
                if(links.instagram.isNullOrBlank() && Config.Profile.Instagram.editable) add(getApplication<Application>().getString(R.string.label_user_profile_instagram))
                if(links.youtube.isNullOrBlank() && Config.Profile.Youtube.editable) add(getApplication<Application>().getString(R.string.label_user_profile_youtube))
                if(links.tiktok.isNullOrBlank() && Config.Profile.Tiktok.editable) add(getApplication<Application>().getString(R.string.label_user_profile_tiktok))
                if(links.twitter.isNullOrBlank() && Config.Profile.Twitter.editable) add(getApplication<Application>().getString(R.string.label_user_profile_twitter))
                if(links.snapchat.isNullOrBlank() && Config.Profile.Snapchat.editable) add(getApplication<Application>().getString(R.string.label_user_profile_snapchat))
                if(links.linkedin.isNullOrBlank() && Config.Profile.LinkedIn.editable) add(getApplication<Application>().getString(R.string.label_user_profile_linkedin))
                if(phone.isNullOrBlank() && Config.Profile.Phone.editable) add(getApplication<Application>().getString(R.string.label_user_profile_phone))
                if(bio.isNullOrBlank() && Config.Profile.Bio.editable) add(getApplication<Application>().getString(R.string.profile_bio))
                if(position.isNullOrBlank() && Config.Profile.Position.editable) add(getApplication<Application>().getString(R.string.profile_position))
                if(department.isNullOrBlank() && Config.Profile.Department.editable) add(getApplication<Application>().getString(R.string.profile_department))
                // Location counts as missing only when all four parts are blank. This mirrors the
                // any check in getCompletedFields.
                if(listOf(location.city, location.country, location.state, location.text).all { it.isNullOrBlank() } && Config.Profile.Location.editable) add(getApplication<Application>().getString(R.string.profile_location))
                // The hint shows when there is no photo or when at most half the fields are
                // filled. With all twelve optional fields editable the total is 13: photo plus
                // five fields gives 6/13 ≈ 0.46, so the hint shows, while photo plus six gives
                // 7/13 ≈ 0.54, so it does not. toFloat keeps the division from truncating to zero.
                Pair(avatar.isNullOrEmpty() || getCompletedFields(user).toFloat().div(getUserFieldsCount()) <= 0.5f,this.joinToString(" | "))
            }
        }else Pair(false,null)}?:Pair(false,null)
    }

    suspend fun createP2PChat() = withContext(Dispatchers.IO){
        // The !! throws NullPointerException if user has no value yet or the profile was null.
        createP2pChatUseCase.invoke(Brasarel.activeChannel,user.value!!.id)
    }

    /**
     * Counts fields under the same editable rules that getUserFieldsCount uses for its total, so
     * the result never exceeds that total. The photo is always counted.
     */
    fun getCompletedFields(u:User):Int{
        var completed = if(u.avatar.isNullOrEmpty()) 0 else 1
        u.run {
            if(!links.facebook.isNullOrBlank() && Config.Profile.Facebook.editable) completed+=1
            if(!links.instagram.isNullOrBlank() && Config.Profile.Instagram.editable) completed+=1
            if(!links.youtube.isNullOrBlank() && Config.Profile.Youtube.editable) completed+=1
            if(!links.tiktok.isNullOrBlank() && Config.Profile.Tiktok.editable) completed+=1
            if(!links.twitter.isNullOrBlank() && Config.Profile.Twitter.editable) completed+=1
            if(!links.snapchat.isNullOrBlank() && Config.Profile.Snapchat.editable) completed+=1
            if(!links.linkedin.isNullOrBlank() && Config.Profile.LinkedIn.editable) completed+=1
            if(!phone.isNullOrBlank() && Config.Profile.Phone.editable) completed+=1
            if(!bio.isNullOrBlank() && Config.Profile.Bio.editable) completed+=1
            if(!position.isNullOrBlank() && Config.Profile.Position.editable) completed+=1
            if(!department.isNullOrBlank() && Config.Profile.Department.editable) completed+=1
            if(listOf(location.city, location.country, location.state, location.text).any { !it.isNullOrBlank() } && Config.Profile.Location.editable) completed+=1
        }
        return completed
    }
    /**
     * The leading 1 stands for the photo. It makes the total at least 1, so the ratio in
     * missingFields never divides by zero.
     */
    fun getUserFieldsCount() = 1 +
            listOf(
                Config.Profile.Facebook.editable,
                Config.Profile.Instagram.editable,
                Config.Profile.Youtube.editable,
                Config.Profile.Tiktok.editable,
                Config.Profile.Twitter.editable,
                Config.Profile.Snapchat.editable,
                Config.Profile.LinkedIn.editable,
                Config.Profile.Phone.editable,
                Config.Profile.Bio.editable,
                Config.Profile.Position.editable,
                Config.Profile.Department.editable,
                Config.Profile.Location.editable,
            ).count { it }
}
