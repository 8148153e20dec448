/*
 * Converts reaction values between the API bean types and the PostData model, and gives a
 * lowercase string for each reaction.
 */
package io.brasarel.sdk.v2.data.api.mappers

import io.brasarel.sdk.v2.data.api.content.beansV2.ReactionsBeanV2
import io.brasarel.sdk.v2.data.entities.posts.PostData

/**
 * Each when lists every constant with no else, so adding a reaction to either type stops
 * compilation until these mappers are updated.
 */
fun PostData.Reaction.toBean(): ReactionsBeanV2.ReactionBeanV2 = when(this) {
    PostData.Reaction.Like -> ReactionsBeanV2.ReactionBeanV2.Like
    PostData.Reaction.Love -> ReactionsBeanV2.ReactionBeanV2.Love
    PostData.Reaction.Haha -> ReactionsBeanV2.ReactionBeanV2.Haha
    PostData.Reaction.Wow -> ReactionsBeanV2.ReactionBeanV2.Wow
    PostData.Reaction.Sad -> ReactionsBeanV2.ReactionBeanV2.Sad
    PostData.Reaction.Angry -> ReactionsBeanV2.ReactionBeanV2.Angry
}


/**
 * Counts are passed by position, so their order must match the PostData.Reactions constructor; a
 * null own stays null.
 */
fun ReactionsBeanV2.toData(): PostData.Reactions = PostData.Reactions(like, love, haha, wow, sad, angry, own?.toData())

/**
 * Like becomes "like" and Angry becomes "angry"; each string is the constant's name in lowercase.
 */
fun PostData.Reaction.toRaw(): String = when(this) {
    PostData.Reaction.Like -> "like"
    PostData.Reaction.Love -> "love"
    PostData.Reaction.Haha -> "haha"
    PostData.Reaction.Wow -> "wow"
    PostData.Reaction.Sad -> "sad"
    PostData.Reaction.Angry -> "angry"
}


fun ReactionsBeanV2.ReactionBeanV2.toData(): PostData.Reaction {
    return when(this) {
        ReactionsBeanV2.ReactionBeanV2.Like -> PostData.Reaction.Like
        ReactionsBeanV2.ReactionBeanV2.Love -> PostData.Reaction.Love
        ReactionsBeanV2.ReactionBeanV2.Haha -> PostData.Reaction.Haha
        ReactionsBeanV2.ReactionBeanV2.Wow -> PostData.Reaction.Wow
        ReactionsBeanV2.ReactionBeanV2.Sad -> PostData.Reaction.Sad
        ReactionsBeanV2.ReactionBeanV2.Angry -> PostData.Reaction.Angry
    }
}
