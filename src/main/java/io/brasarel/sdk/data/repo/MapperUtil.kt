/*
 * Converts API beans for stories, posts, reactions, channels and translations into the table and
 * entity objects the database layer stores, plus one mapping from a stored reaction back to its
 * bean. Each nested object has a public entry point that hands work to private todb/toDB
 * overloads, and Kotlin picks the overload from the argument's static type. Missing values are
 * either filled with defaults such as -1, an empty string, Date(0L) or the current time, or they
 * make the whole item map to null so the caller can drop it. None of these mappers keep state
 * between calls.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.api.beans.channels.ChannelBean
import io.brasarel.sdk.data.api.beans.media.AudioBean
import io.brasarel.sdk.data.api.beans.media.ImageBean
import io.brasarel.sdk.data.api.beans.media.VideoBean
import io.brasarel.sdk.data.api.beans.posts.ArticlePostBean
import io.brasarel.sdk.data.api.beans.posts.AudioPostBean
import io.brasarel.sdk.data.api.beans.posts.GalleryCollectionBean
import io.brasarel.sdk.data.api.beans.posts.GalleryPostBean
import io.brasarel.sdk.data.api.beans.posts.PdfPostBean
import io.brasarel.sdk.data.api.beans.posts.RichTextPostBean
import io.brasarel.sdk.data.api.beans.posts.SocialPostBean
import io.brasarel.sdk.data.api.beans.posts.TextPostBean
import io.brasarel.sdk.data.api.beans.posts.ThreadPostBean
import io.brasarel.sdk.data.api.beans.posts.VideoPostBean
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import io.brasarel.sdk.data.api.beans.posts.common.PostReactionBean
import io.brasarel.sdk.data.api.beans.posts.common.PostReactionsBean
import io.brasarel.sdk.data.api.beans.posts.common.PostStyleBean
import io.brasarel.sdk.data.api.beans.stories.StoryBean
import io.brasarel.sdk.data.api.beans.translate.TranslateResponse
import io.brasarel.sdk.data.api.beans.translate.TranslationTarget
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import java.util.Date

@Suppress("MemberVisibilityCanBePrivate")
object MapperUtil {
  /**
   * Maps a story image and returns null unless width, height and a non-empty url are all present;
   * the null checks let width and height be passed as non-null values. Unlike todb(ImageBean),
   * this never fills in defaults.
   */
  private fun toDB(bean: ImageBean?) =
    when {
      bean == null ||
        bean.width == null ||
        bean.height == null ||
        bean.url.isNullOrEmpty() -> null

      else -> StoryTable.Image(
        bean.width,
        bean.height,
        bean.url
      )
    }

  /**
   * The when is the return value, so it has to cover every ReactionsTable.Reaction case; adding a
   * reaction means adding a branch here and in todb(PostReactionBean).
   */
  fun toBean(reaction: ReactionsTable.Reaction) =
    when (reaction) {
      ReactionsTable.Reaction.Like -> PostReactionBean.Like
      ReactionsTable.Reaction.Love -> PostReactionBean.Love
      ReactionsTable.Reaction.Haha -> PostReactionBean.Haha
      ReactionsTable.Reaction.Wow -> PostReactionBean.Wow
      ReactionsTable.Reaction.Sad -> PostReactionBean.Sad
      ReactionsTable.Reaction.Angry -> PostReactionBean.Angry
    }

  /**
   * Never returns null: a missing width or height becomes -1, and a missing holder or url becomes
   * "". For example, a bean with width 800, height null and url null maps to Image(holder "", 800,
   * -1, "").
   */
  private fun todb(bean: ImageBean) =
    PostTableMedia.Image(
      holder = bean.rightholder.orEmpty(),
      width = bean.width ?: -1,
      height = bean.height ?: -1,
      url = bean.url.orEmpty()
    )

  /**
   * The thumbnail prefers originalThumb and uses thumb only when originalThumb is null. Width,
   * height, holder and url get the same defaults as images.
   */
  private fun todb(bean: VideoBean) =
    PostTableMedia.Video(
      holder = bean.rightholder.orEmpty(),
      width = bean.width ?: -1,
      height = bean.height ?: -1,
      url = bean.url.orEmpty(),
      thumb = bean.originalThumb ?: bean.thumb,
      brightcoveId = bean.brightcoveId
        ?.let {
          // A blank id such as "  " is stored as null, so a stored brightcoveId is either null or
          // non-blank.
          if (it.isBlank()) {
            null
          } else {
            it
          }
        }
    )

  /**
   * A missing duration is stored as -1, the same sentinel used for missing dimensions.
   */
  private fun todb(bean: AudioBean) =
    PostTableMedia.Audio(
      holder = bean.rightholder.orEmpty(),
      width = bean.width ?: -1,
      height = bean.height ?: -1,
      url = bean.url.orEmpty(),
      thumb = bean.thumb,
      duration = bean.duration ?: -1,
    )

  /**
   * Reaction counts are copied as they are, and the user's own reaction goes through
   * todb(PostReactionBean) only when it is present.
   */
  fun todb(bean: PostReactionsBean) = ReactionsTable.Reactions(
    like = bean.like,
    love = bean.love,
    haha = bean.haha,
    wow = bean.wow,
    sad = bean.sad,
    angry = bean.angry,
    own = bean.own
      ?.let {
        todb(it)
      }
  )

  /**
   * The inverse of toBean, matching each case one to one.
   */
  fun todb(bean: PostReactionBean) =
    when (bean) {
      PostReactionBean.Like -> ReactionsTable.Reaction.Like
      PostReactionBean.Love -> ReactionsTable.Reaction.Love
      PostReactionBean.Haha -> ReactionsTable.Reaction.Haha
      PostReactionBean.Wow -> ReactionsTable.Reaction.Wow
      PostReactionBean.Sad -> ReactionsTable.Reaction.Sad
      PostReactionBean.Angry -> ReactionsTable.Reaction.Angry
    }

  object Stories {
    /**
     * The pinned flag comes from the caller, not the bean, and is stored in includeInMixTab2.
     * Missing dates become Date(0L) and a missing channelId becomes -1. Both include flags default
     * to true, while allowAccessToEditorLimited and isReadOnly are true only when the bean says
     * exactly true. published is true only for Status.Published, so a null status gives false. The
     * image goes through the top-level toDB and is null when incomplete.
     */
    fun toDB(
      bean: StoryBean,
      pinned: Boolean,
    ) = StoryTable(
      id = bean.id,
      channelId = bean.channelId ?: -1,
      title = bean.title ?: "",
      subtitle = bean.subtitle ?: "",
      published = bean.status == StoryBean.Status.Published,
      created = bean.created ?: Date(0L),
      updated = bean.updated ?: Date(0L),
      position = bean.position ?: 0,
      includeInNewsFeed = bean.includeInNewsFeed ?: true,
      includeInMixTab = bean.includeInMixTab ?: true,
      includeInMixTab2 = pinned,
      allowAccessToEditorLimited = bean.allowAccessToEditorLimited == true,
      isReadOnly = bean.readOnly == true,
      image = toDB(bean.image)
    )
  }

  object Posts {
    /**
     * Returns null for a null bean or for any PostBean subtype not listed in the when. Otherwise
     * it returns the post row together with a reactions row for the same post.
     */
    fun map(bean: PostBean?): Pair<PostTable, ReactionsTable>? {
      if (bean == null) {
        return null
      }
      // post types without a table representation are skipped
      val content = when (bean) {
        is ArticlePostBean -> todb(bean)
        is SocialPostBean -> todb(bean)
        is GalleryPostBean -> todb(bean)
        is VideoPostBean -> todb(bean)
        is AudioPostBean -> todb(bean)
        is TextPostBean -> todb(bean)
        is PdfPostBean -> todb(bean)
        is ThreadPostBean -> todb(bean)
        is RichTextPostBean -> todb(bean)
        else -> return null
      }
      // Both rows use bean.id, which ties the reactions to their post. Missing timestamps fall
      // back to the current time at mapping, unlike Stories and Channels, which use Date(0L). A
      // missing locale becomes "en" and a missing version becomes "". Each comment goes through
      // PostCommentMapper, and a null comment list becomes empty.
      return Pair(
        PostTable(
          id = bean.id,
          createdAt = bean.createdAt ?: Date(),
          updatedAt = bean.updatedAt ?: Date(),
          publishedAt = bean.postedAt ?: Date(),
          headline = bean.headline,
          options = PostTable.Options(
            showAuthor = bean.styles.showAuthor,
            showComments = bean.options.allowComment,
            showReactions = bean.options.allowCardReactions,
          ),
          story = PostTable.Story(
            id = bean.storyId,
            name = bean.storyName
          ),
          author = bean.author
            ?.let { author ->
              PostTable.Author(
                id = author.id,
                email = author.email,
                name = author.name,
                image = author.image?.url
              )
            },
          content = content,
          comments = bean.comments
            ?.map(PostCommentMapper)
            .orEmpty(),
          commentsCount = bean.commentsCount,
          locale = bean.locale ?: "en",
          version = bean.version ?: ""
        ),
        ReactionsTable(
          postId = bean.id,
          reactions = todb(bean.reactions)
        )
      )
    }

    /**
     * A missing source, title or url becomes "". The image goes through todb(ImageBean), so an
     * incomplete image is still stored, with -1 or "" in its missing fields.
     */
    private fun todb(bean: ArticlePostBean) = PostTableContent.Article(
      source = bean.source ?: "",
      image = bean.image?.let { todb(it) },
      title = bean.title ?: "",
      abstract = bean.abstract,
      url = bean.url ?: "",
      style = when (bean.styles.teaserStyle) {
        // Each teaser style maps to the article style of the same name. Because the when is an
        // expression, a new teaser style has to be added here too.
        PostStyleBean.TeasetStyle.Default ->
          PostTableContent.Article.Style.Default

        PostStyleBean.TeasetStyle.SmallWithText ->
          PostTableContent.Article.Style.SmallWithText

        PostStyleBean.TeasetStyle.SmallNoText ->
          PostTableContent.Article.Style.SmallNoText

        PostStyleBean.TeasetStyle.Big ->
          PostTableContent.Article.Style.Big
      },
      contentAuthor = bean.contentAuthor,
      contentReadTime = bean.contentReadTime
    )

    /**
     * Built the same way as the article mapping, except there is no url field.
     */
    private fun todb(bean: RichTextPostBean) = PostTableContent.RichTextPost(
      source = bean.source ?: "",
      image = bean.image?.let { todb(it) },
      title = bean.title ?: "",
      abstract = bean.abstract,
      style = when (bean.styles.teaserStyle) {
        // Same one-to-one style mapping as for articles, into the RichTextPost style type.
        PostStyleBean.TeasetStyle.Default ->
          PostTableContent.RichTextPost.Style.Default

        PostStyleBean.TeasetStyle.SmallWithText ->
          PostTableContent.RichTextPost.Style.SmallWithText

        PostStyleBean.TeasetStyle.SmallNoText ->
          PostTableContent.RichTextPost.Style.SmallNoText

        PostStyleBean.TeasetStyle.Big ->
          PostTableContent.RichTextPost.Style.Big
      },
      contentAuthor = bean.contentAuthor,
      contentReadTime = bean.contentReadTime
    )

    /**
     * Quote fields and the person's name and handle are copied as they are. Only the person's
     * image url is kept, and a missing url becomes "".
     */
    private fun todb(bean: SocialPostBean) = PostTableContent.Social(
      posted = bean.quoteCreated,
      source = bean.quoteSource,
      image = bean.image?.let { todb(it) },
      text = bean.text,
      person = PostTableContent.Social.Person(
        name = bean.quotePersonName,
        handle = bean.quotePersonHandle,
        image = bean.quotePersonImage?.url
      ),
      url = bean.url ?: "",
      gallery = bean.gallery
        ?.let {
          // Only image items survive. For example, a gallery of three items where one is another
          // GalleryItemBean subtype yields two images, and a null gallery yields an empty list.
          it.filterIsInstance<SocialPostBean.GalleryItemBean.GalleryImageItemBean>()
        }
        ?.map { todb(it.image) }
        .orEmpty()
    )

    /**
     * Null entries and pages without an image are both removed by mapNotNull, so the stored
     * gallery can be shorter than the bean's gallery.
     */
    private fun todb(bean: GalleryPostBean) = PostTableContent.Gallery(
      source = bean.sourceName,
      text = bean.text,
      abstract = bean.intro,
      gallery = bean.gallery
        .mapNotNull { it?.let { todb(it) } }
    )

    /**
     * Returns a page only when the item has an image. A null result makes todb(GalleryPostBean)
     * drop that entry.
     */
    private fun todb(bean: GalleryCollectionBean) =
      when (bean) {
        is GalleryCollectionBean.GalleryImageBean -> {
          bean.image?.let {
            PostTableContent.Gallery.Page(
              description = bean.description,
              image = todb(it)
            )
          }
        }
      }

    /**
     * The video and the preview image are null when the bean lacks them. Other text fields are
     * copied unchanged.
     */
    private fun todb(bean: VideoPostBean) = PostTableContent.Video(
      source = bean.sourceName,
      text = bean.text,
      abstract = bean.intro,
      video = bean.video
        ?.let {
          todb(it)
        },
      preview = bean.image?.let { todb(it) },
      caption = bean.caption
    )

    /**
     * Same shape as the video mapping. The audio goes through todb(AudioBean), so a missing
     * duration is stored as -1.
     */
    private fun todb(bean: AudioPostBean) = PostTableContent.Audio(
      source = bean.sourceName,
      text = bean.text,
      abstract = bean.intro,
      audio = bean.audio?.let { todb(it) },
      preview = bean.image?.let { todb(it) },
      caption = bean.caption
    )

    /**
     * Copies the three text fields with no defaults.
     */
    private fun todb(bean: TextPostBean) = PostTableContent.Text(
      source = bean.sourceName,
      text = bean.text,
      abstract = bean.intro
    )

    /**
     * Copies title and text as they are.
     */
    private fun todb(bean: ThreadPostBean) = PostTableContent.Thread(
      title = bean.title,
      text = bean.text
    )

    /**
     * A Pdf object is always built: when bean.pdf is null, its url, name and link are all null
     * rather than the whole pdf field being null.
     */
    private fun todb(bean: PdfPostBean) = PostTableContent.Pdf(
      source = bean.sourceName,
      text = bean.text,
      abstract = bean.intro,
      pdf = PostTableMedia.Pdf(
        url = bean.pdf?.url,
        name = bean.pdf?.originalFilename,
        link = bean.pdf?.originalUrl
      ),
      preview = bean.image?.let { todb(it) },
      caption = bean.caption
    )
  }

  object Channels {

    /**
     * Returns a pair: the channel row with tabs left null, and the tab entities, which are stored
     * separately and linked by channelId = bean.id. The order value comes from the caller. Null
     * tab entries and tabs that toDB(AppTab) rejects are dropped, and a null tab list gives an
     * empty list.
     */
    fun toDB(bean: ChannelBean, order: Int) = ChannelTable(
      id = bean.id,
      name = bean.name.orEmpty(),
      role = toDB(bean.role),
      created = bean.created ?: Date(0L),
      url = bean.url.orEmpty(),
      subdomain = bean.subdomain.orEmpty(),
      stories = bean.stories
        ?.map { toDBStory(it) }
        .orEmpty(),
      organisation = toDBOrganisation(bean),
      owner = toDBOwner(bean),
      pinnedStoryId = bean.pinnedStoryId,
      image = toChannelImage(bean.image),
      order = order,
      tabs = null
    ) to
      bean.tabs
        ?.filterNotNull()
        ?.mapNotNull { toDB(it, bean.id) }
        .orEmpty()

    /**
     * Returns null unless width, height and url are all non-null. Unlike the top-level toDB, an
     * empty url is accepted. A missing thumb becomes "".
     */
    fun toChannelImage(bean: ImageBean?) =
      if (bean == null || bean.width == null || bean.height == null || bean.url == null) {
        null
      } else {
        ChannelTable.Image(
          rightholder = bean.rightholder,
          width = bean.width,
          height = bean.height,
          url = bean.url,
          thumb = bean.thumb.orEmpty()
        )
      }

    /**
     * A null role becomes Unknown rather than failing. Every other role maps to the case of the
     * same name.
     */
    private fun toDB(role: ChannelBean.Role?) =
      when (role) {
        null -> ChannelTable.Role.Unknown
        ChannelBean.Role.Admin -> ChannelTable.Role.Admin
        ChannelBean.Role.Editor -> ChannelTable.Role.Editor
        ChannelBean.Role.EditorLimited -> ChannelTable.Role.EditorLimited
        ChannelBean.Role.StaffAccess -> ChannelTable.Role.StaffAccess
        ChannelBean.Role.Reader -> ChannelTable.Role.Reader
      }

    /**
     * An owner object is always created: a missing id becomes -1, and a missing name or email
     * becomes "".
     */
    private fun toDBOwner(bean: ChannelBean) = ChannelTable.Owner(
      id = bean.ownerId ?: -1,
      name = bean.ownerName.orEmpty(),
      email = bean.ownerEmail.orEmpty()
    )

    /**
     * Always built, using the same -1 and "" defaults as the owner.
     */
    private fun toDBOrganisation(bean: ChannelBean) = ChannelTable.Organisation(
      id = bean.organisationId ?: -1,
      name = bean.organisationName.orEmpty()
    )

    /**
     * published is true only for Status.Published. The two access flags are true only when the
     * bean says exactly true.
     */
    private fun toDBStory(bean: ChannelBean.Story) = ChannelTable.Story(
      id = bean.id ?: -1,
      title = bean.title.orEmpty(),
      published = bean.status == ChannelBean.Story.Status.Published,
      allowAccessToEditorLimited = bean.allowAccessToEditorLimited == true,
      allowAccessToReader = bean.allowAccessToReader == true
    )

    /**
     * Returns null, so the tab is dropped, when the tab has no id or no action.
     */
    private fun toDB(bean: ChannelBean.AppTab, channelId: Long): ChannelTabsEntity? {
      return when (val id = bean.id) {
        null -> {
          null
        }

        else -> {
          // Title entries missing a locale or a value are left out. If a locale repeats, associate
          // keeps the last value. For example, [(en,"Feed"), (de,null), (en,"News")] becomes
          // {en=News}.
          ChannelTabsEntity(
            id = id,
            channelId = channelId,
            icon = bean.icon.orEmpty(),
            title = bean.title
              ?.filterNotNull()
              ?.filter { it.locale != null }
              ?.filter { it.value != null }
              ?.associate { it.locale!! to it.value!! }
              .orEmpty(),
            action = when (bean.action) {
              is ChannelBean.AppTab.AppTabAction.Chats ->
                ChannelTabsEntity.Action.Chats()

              is ChannelBean.AppTab.AppTabAction.Feed ->
                ChannelTabsEntity.Action.Feed()

              is ChannelBean.AppTab.AppTabAction.Pinned ->
                ChannelTabsEntity.Action.Pinned()

              is ChannelBean.AppTab.AppTabAction.Profile ->
                ChannelTabsEntity.Action.Profile()

              is ChannelBean.AppTab.AppTabAction.Stories ->
                ChannelTabsEntity.Action.Stories()

              is ChannelBean.AppTab.AppTabAction.Stories2 ->
                ChannelTabsEntity.Action.Stories2()

              // tabs without an action are skipped
              null -> {
                // This return leaves toDB itself, not just the when, so no entity is built.
                return null
              }
            }
          )
        }
      }
    }

  }

  object Translations {
    /**
     * show always starts as true, and the response's version is stored as hash.
     */
    fun toDb(bean: TranslateResponse) =
      TranslationEntity(
        id = bean.id,
        type = todb(bean.type),
        hash = bean.version,
        to = bean.to,
        show = true,
        fields = todb(bean.fields)
      )

    /**
     * Card is the only target handled. Because the when is an expression, a new TranslationTarget
     * needs a branch here.
     */
    private fun todb(type: TranslationTarget) =
      when (type) {
        TranslationTarget.Card -> TranslationEntity.Type.Card
      }

    /**
     * Dispatches on the fields subtype to the matching overload below.
     */
    private fun todb(fields: TranslateResponse.Fields) =
      when (fields) {
        is TranslateResponse.Fields.Article -> todb(fields)
        is TranslateResponse.Fields.Social -> todb(fields)
        is TranslateResponse.Fields.Gallery -> todb(fields)
        is TranslateResponse.Fields.Video -> todb(fields)
        is TranslateResponse.Fields.Audio -> todb(fields)
        is TranslateResponse.Fields.Text -> todb(fields)
        is TranslateResponse.Fields.Thread -> todb(fields)
        is TranslateResponse.Fields.RichText -> todb(fields)
      }

    /**
     * Missing or blank strings, such as "  ", are all stored as null.
     */
    private fun todb(fields: TranslateResponse.Fields.Article) =
      TranslationEntity.Fields.Article(
        headline = fields.headline.takeUnless { it.isNullOrBlank() },
        title = fields.title.takeUnless { it.isNullOrBlank() },
        abstract = fields.abstract.takeUnless { it.isNullOrBlank() }
      )

    /**
     * Rich text translations are stored in the Article fields type, since they share headline,
     * title and abstract.
     */
    private fun todb(fields: TranslateResponse.Fields.RichText) =
      TranslationEntity.Fields.Article(
        headline = fields.headline.takeUnless { it.isNullOrBlank() },
        title = fields.title.takeUnless { it.isNullOrBlank() },
        abstract = fields.abstract.takeUnless { it.isNullOrBlank() }
      )

    private fun todb(fields: TranslateResponse.Fields.Social) =
      TranslationEntity.Fields.Social(
        headline = fields.headline.takeUnless { it.isNullOrBlank() },
        quote = fields.quote.takeUnless { it.isNullOrBlank() }
      )

    /**
     * A null caption list stays null. Otherwise there is one entry per caption, in order, with
     * null for blank ones, so the list length matches the response.
     */
    private fun todb(fields: TranslateResponse.Fields.Gallery) =
      TranslationEntity.Fields.Gallery(
        headline = fields.headline.takeUnless { it.isNullOrBlank() },
        text = fields.text.takeUnless { it.isNullOrBlank() },
        abstract = fields.abstract.takeUnless { it.isNullOrBlank() },
        captions = fields.captions
          ?.map {
            // A blank caption becomes null instead of being removed, which keeps later captions in
            // their positions.
            it.caption.takeUnless { caption -> caption.isNullOrBlank() }
          }
      )

    /**
     * Blank values become null in each of the four fields.
     */
    private fun todb(fields: TranslateResponse.Fields.Video) =
      TranslationEntity.Fields.Video(
        headline = fields.headline.takeUnless { it.isNullOrBlank() },
        text = fields.text.takeUnless { it.isNullOrBlank() },
        caption = fields.caption.takeUnless { it.isNullOrBlank() },
        abstract = fields.abstract.takeUnless { it.isNullOrBlank() }
      )

    /**
     * Same blank-to-null rule as for video.
     */
    private fun todb(fields: TranslateResponse.Fields.Audio) =
      TranslationEntity.Fields.Audio(
        headline = fields.headline.takeUnless { it.isNullOrBlank() },
        text = fields.text.takeUnless { it.isNullOrBlank() },
        caption = fields.caption.takeUnless { it.isNullOrBlank() },
        abstract = fields.abstract.takeUnless { it.isNullOrBlank() }
      )

    /**
     * Blank values become null in headline, text and abstract.
     */
    private fun todb(fields: TranslateResponse.Fields.Text) =
      TranslationEntity.Fields.Text(
        headline = fields.headline.takeUnless { it.isNullOrBlank() },
        text = fields.text.takeUnless { it.isNullOrBlank() },
        abstract = fields.abstract.takeUnless { it.isNullOrBlank() }
      )

    /**
     * Blank values become null in title and text.
     */
    private fun todb(fields: TranslateResponse.Fields.Thread) =
      TranslationEntity.Fields.Thread(
        title = fields.title.takeUnless { it.isNullOrBlank() },
        text = fields.text.takeUnless { it.isNullOrBlank() }
      )
  }
}
