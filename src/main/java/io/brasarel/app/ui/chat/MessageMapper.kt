/*
 * Converts SDK Message entities into the chat UI's Item models in one stateless pass. System
 * events such as joins, renames and pins become Item.Info rows, whose text comes from shortMessage
 * with the given Context. Text and attachment messages become Item.Message rows carrying the
 * author, seen state and six reaction counts. Attachments are then mapped by post type into a
 * MessageContent variant. Posts that lack the media needed to render, or a missing attachment, map
 * to MessageContent.Loading, and any message subtype not listed falls through to Item.Debug, which
 * wraps the raw message.
 */
package io.brasarel.app.ui.chat

import android.content.Context
import io.brasarel.app.shortMessage
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.Media
import io.brasarel.messaging.ui.models.MessageAuthor
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.models.MessageReactions
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post

object MessageMapper {
  /**
   * The Context is used only by shortMessage for the event rows; the message rows read nothing
   * from it.
   */
  fun map(context: Context, message: Message): Item {
    // Twelve event subtypes share one Info shape built from id, short localized text and creation
    // time. TextMessage and AttachmentMessage fill the same id, author and reaction fields and
    // differ only in content: plain Text versus a mapped post.
    return when (message) {
      is Message.CreateMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.JoinMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.LeaveMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.AddUsersMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.RemoveUsersMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.ChangeChatNameMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.ChangeChatDescriptionMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.ChangeChatAccessTypeMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.PinStoryMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.PinPostMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.UnPinStoryMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.UnPinPostMessage -> Item.Info(id = message.id, text = message.shortMessage(context), date = message.created)
      is Message.TextMessage -> Item.Message(
        id = message.id,
        chatId = message.chatId,
        self = message.self,
        isSeen = message.isSeen,
        createdAt = message.created,
        createdBy = MessageAuthor(id = message.author.id, name = message.author.name, avatar = message.author.avatar),
        reactions = MessageReactions(
          like = message.reactions.like,
          love = message.reactions.love,
          haha = message.reactions.haha,
          wow = message.reactions.wow,
          sad = message.reactions.sad,
          angry = message.reactions.angry
        ),
        content = MessageContent.Text,
        message = message.text
      )
      is Message.AttachmentMessage -> Item.Message(
        id = message.id,
        chatId = message.chatId,
        self = message.self,
        isSeen = message.isSeen,
        createdAt = message.created,
        createdBy = MessageAuthor(id = message.author.id, name = message.author.name, avatar = message.author.avatar),
        reactions = with(message.reactions) {
          // Inside with, this refers to message.reactions, so the six counts copy over exactly as
          // in the text branch.
          MessageReactions(
            like = this.like,
            love = this.love,
            haha = this.haha,
            wow = this.wow,
            sad = this.sad,
            angry = this.angry
          )
        },
        message = message.text,
        content = when (val post = message.attachment) {
          is Post.Text -> MessageContent.Editorial(
            id = post.id,
            chatId = message.chatId,
            headline = post.headline,
            description = post.summary,
            text = post.text
          )
          is Post.Gallery -> {
            // Only the first gallery entry is shown, and its text becomes the image caption.
            val image = post.gallery.firstOrNull()
            if (image != null) {
              MessageContent.Image(
                id = post.id,
                chatId = message.chatId,
                headline = post.headline,
                description = post.summary,
                text = post.text,
                image = Media.Image(
                  width = image.image.width,
                  height = image.image.height,
                  url = image.image.url,
                  caption = image.text
                )
              )
            } else {
              // An empty gallery yields Loading rather than an image card with no picture, as
              // Thread posts do.
              MessageContent.Loading
            }
          }
          is Post.Thread -> MessageContent.Loading
          is Post.Video -> {
            // Without a video object the post maps to Loading. With one, the preview prefers the
            // post's own preview image and otherwise builds one from the video thumb URL, using
            // the video's dimensions.
            val video = post.video
            if (video != null) {
              MessageContent.Video(
                id = post.id,
                chatId = message.chatId,
                headline = post.headline,
                description = post.summary,
                text = post.text,
                video = Media.Video(
                  width = video.width,
                  height = video.height,
                  url = video.url,
                  thumb = video.thumb,
                  preview = (post.preview?.let {
                    // Example: with preview null and thumb "t", the preview gets url "t" and the
                    // video's width and height; if both are null, the preview is null. Both
                    // branches use post.caption.
                    Media.Image(
                      width = it.width,
                      height = it.height,
                      url = it.url,
                      caption = post.caption
                    )
                  } ?: video.thumb?.let {
                    Media.Image(
                      width = video.width,
                      height = video.height,
                      url = it,
                      caption = post.caption
                    )
                  })
                )
              )
            } else {
              MessageContent.Loading
            }
          }

          is Post.Pdf -> MessageContent.Pdf
          is Post.Audio -> MessageContent.Audio
          is Post.Social -> MessageContent.SocialQuote(
            id = post.id,
            chatId = message.chatId,
            author = MessageContent.SocialQuote.QuoteAuthor(
              image = post.personImage,
              name = post.personName.orEmpty(),
              handle = post.personHandle.orEmpty(),
              source = post.source
            ),
            quote = post.text,
            image = post.image?.let {
              // The social quote image has no caption. A missing person name or handle becomes an
              // empty string, and postedAt falls back to the post's createdAt when posted is null.
              Media.Image(
                width = it.width,
                height = it.height,
                url = it.url
              )
            },
            postedAt = post.posted ?: post.createdAt,
            url = post.url
          )

          is Post.Article -> {
            // Article cards take an optional image, a source that defaults to an empty string, and
            // the post's title, summary and url.
            MessageContent.Article(
              id = post.id,
              chatId = message.chatId,
              image = post.image?.let {
                Media.Image(
                  width = it.width,
                  height = it.height,
                  url = it.url
                )
              },
              source = post.source ?: "",
              title = post.title,
              description = post.summary,
              url = post.url
            )
          }
          is Post.RichText -> {
            // Same shape as the article branch, but without a url.
            MessageContent.RichText(
              id = post.id,
              chatId = message.chatId,
              image = post.image?.let {
                Media.Image(
                  width = it.width,
                  height = it.height,
                  url = it.url
                )
              },
              source = post.source ?: "",
              title = post.title,
              description = post.summary
            )
          }
          // A null attachment maps to Loading, as posts that cannot yet render do.
          null -> MessageContent.Loading
        }
      )
      else -> Item.Debug(message)
    }
  }
}
