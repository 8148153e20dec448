/*
 * Sets up and manages a Room-backed SQLite database at schema version 21. It creates 26 tables and
 * 5 views on a new file, drops them all on a destructive rebuild, and after creation or migration
 * compares each table's columns and each view's SQL text with the live file. RoomDatabase calls
 * createOpenHelper and createInvalidationTracker during setup. onOpen then stores the connection
 * and arms the tracker, whose view-to-table map lets observers of a view hear about writes to the
 * tables it reads. Each DAO getter builds its implementation once and reuses it, and
 * clearAllTables empties every table in one transaction before checkpointing and compacting the
 * file.
 */
package io.brasarel.sdk.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.brasarel.sdk.data.db.dao.AllPostsDao;
import io.brasarel.sdk.data.db.dao.AllPostsDao_Impl;
import io.brasarel.sdk.data.db.dao.AppChatsDao;
import io.brasarel.sdk.data.db.dao.AppChatsDao_Impl;
import io.brasarel.sdk.data.db.dao.ChannelDao;
import io.brasarel.sdk.data.db.dao.ChannelDao_Impl;
import io.brasarel.sdk.data.db.dao.ChatsDao;
import io.brasarel.sdk.data.db.dao.ChatsDao_Impl;
import io.brasarel.sdk.data.db.dao.FeedChatsCrossRefDao;
import io.brasarel.sdk.data.db.dao.FeedChatsCrossRefDao_Impl;
import io.brasarel.sdk.data.db.dao.FeedDao;
import io.brasarel.sdk.data.db.dao.FeedDao_Impl;
import io.brasarel.sdk.data.db.dao.FeedHStoryPostCrossRefDao;
import io.brasarel.sdk.data.db.dao.FeedHStoryPostCrossRefDao_Impl;
import io.brasarel.sdk.data.db.dao.ItemsDao;
import io.brasarel.sdk.data.db.dao.ItemsDao_Impl;
import io.brasarel.sdk.data.db.dao.MembersDao;
import io.brasarel.sdk.data.db.dao.MembersDao_Impl;
import io.brasarel.sdk.data.db.dao.MessageActionDao;
import io.brasarel.sdk.data.db.dao.MessageActionDao_Impl;
import io.brasarel.sdk.data.db.dao.MessagesDao;
import io.brasarel.sdk.data.db.dao.MessagesDao_Impl;
import io.brasarel.sdk.data.db.dao.MessagingDao;
import io.brasarel.sdk.data.db.dao.MessagingDao_Impl;
import io.brasarel.sdk.data.db.dao.PostReadStatusDao;
import io.brasarel.sdk.data.db.dao.PostReadStatusDao_Impl;
import io.brasarel.sdk.data.db.dao.ReactionsDao;
import io.brasarel.sdk.data.db.dao.ReactionsDao_Impl;
import io.brasarel.sdk.data.db.dao.ReceiptsDao;
import io.brasarel.sdk.data.db.dao.ReceiptsDao_Impl;
import io.brasarel.sdk.data.db.dao.RichTextDao;
import io.brasarel.sdk.data.db.dao.RichTextDao_Impl;
import io.brasarel.sdk.data.db.dao.StoriesDao;
import io.brasarel.sdk.data.db.dao.StoriesDao_Impl;
import io.brasarel.sdk.data.db.dao.TranslationDao;
import io.brasarel.sdk.data.db.dao.TranslationDao_Impl;
import io.brasarel.sdk.data.db.dao.UserInfoDao;
import io.brasarel.sdk.data.db.dao.UserInfoDao_Impl;
import io.brasarel.sdk.data.db.notes.NotesDao;
import io.brasarel.sdk.data.db.notes.NotesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase whose schema, validation, change tracking and DAO access are all spelled
 * out below. Any change to a table or view must be made consistently in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // DAO cache fields. Each starts null and is assigned at most once, inside synchronized(this), by
  // its getter; this one is filled by actionsDao(). volatile lets the unlocked first null check in
  // every getter see a fully built instance that another thread wrote.
  private volatile MessageActionDao _messageActionDao;

  private volatile AllPostsDao _allPostsDao;

  private volatile AppChatsDao _appChatsDao;

  private volatile ChannelDao _channelDao;

  private volatile ChatsDao _chatsDao;

  private volatile FeedChatsCrossRefDao _feedChatsCrossRefDao;

  private volatile FeedDao _feedDao;

  private volatile FeedHStoryPostCrossRefDao _feedHStoryPostCrossRefDao;

  private volatile ItemsDao _itemsDao;

  private volatile MembersDao _membersDao;

  private volatile MessagesDao _messagesDao;

  private volatile MessagingDao _messagingDao;

  private volatile NotesDao _notesDao;

  private volatile PostReadStatusDao _postReadStatusDao;

  private volatile ReactionsDao _reactionsDao;

  private volatile ReceiptsDao _receiptsDao;

  private volatile RichTextDao _richTextDao;

  private volatile StoriesDao _storiesDao;

  private volatile TranslationDao _translationDao;

  private volatile UserInfoDao _userInfoDao;

  // RoomDatabase calls this during initialisation with the builder's configuration. It returns the
  // helper through which every connection to the file is opened, with the RoomOpenHelper below as
  // the callback that creates, migrates, validates and opens the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 21. RoomOpenHelper creates all tables on an empty file and runs registered
    // migrations when the stored version differs. It then validates the schema through
    // onValidateSchema. On open it also compares room_master_table with the two hashes passed
    // after this delegate: the identity hash and a legacy hash. Matching either one lets the open
    // go ahead. The identity hash must stay identical to the value inserted at the end of
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      // Runs on a file with no schema, and on a file just emptied by dropAllTables. Tables use IF
      // NOT EXISTS, but the views use plain CREATE VIEW, so the method depends on the views being
      // absent; both of those paths ensure this. Every statement here has a twin in
      // onValidateSchema, and changing one without the other makes the next validation fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Channel rows keyed by id. The backquotes matter for `order`, an SQL keyword that would
        // not parse as a bare column name. All five image_* columns are nullable, so a channel
        // without image data may leave each of them NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `created` INTEGER NOT NULL, `subdomain` TEXT, `url` TEXT, `pinned` INTEGER, `stories` TEXT NOT NULL, `order` INTEGER NOT NULL, `tabs` TEXT, `owner_id` INTEGER NOT NULL, `owner_name` TEXT NOT NULL, `owner_email` TEXT NOT NULL, `org_id` INTEGER NOT NULL, `org_name` TEXT NOT NULL, `image_rightholder` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_url` TEXT, `image_thumb` TEXT, PRIMARY KEY(`id`))");
        // Tabs keyed by the pair (id, channel_id), so the same tab id may appear once in each
        // channel. A second row with an equal pair conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_tabs` (`id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `action` TEXT NOT NULL, PRIMARY KEY(`id`, `channel_id`))");
        // Keyed by id alone, with channel_id as a required plain column. Nothing ties channel_id
        // to a row in channels, because no table in this schema declares foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_channel` (`id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Story rows keyed by id. The flag columns such as in_news_feed and is_read_only are NOT
        // NULL integers, so every story must carry a value for each of them; only the three
        // image_* columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `published` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `position` INTEGER NOT NULL, `in_news_feed` INTEGER NOT NULL, `in_mix_tab` INTEGER NOT NULL, `in_mix_tab2` INTEGER NOT NULL, `allow_to_editor_limited` INTEGER NOT NULL, `is_read_only` INTEGER NOT NULL, `image_width` INTEGER, `image_height` INTEGER, `image_url` TEXT, PRIMARY KEY(`id`))");
        // posts, items and feed share one 21-column layout in the same order. all_posts stacks
        // feed and posts with SELECT * and UNION ALL, which needs both to have the same column
        // count, and the same order for the view's columns to line up. A column added to one of
        // them must therefore be added to the other at the same position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, `headline` TEXT, `content` TEXT NOT NULL, `comments` TEXT NOT NULL, `comments_count` INTEGER NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL, `options_show_author` INTEGER NOT NULL, `options_show_comments` INTEGER NOT NULL, `options_show_reactions` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `story_name` TEXT NOT NULL, `author_id` INTEGER, `author_email` TEXT, `author_name` TEXT, `author_image` TEXT, PRIMARY KEY(`id`))");
        // Same layout as posts but stored separately. messages_view joins it on items.id =
        // message.attachment_id to expand a message's attachment, so renaming an items column also
        // breaks that view's text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, `headline` TEXT, `content` TEXT NOT NULL, `comments` TEXT NOT NULL, `comments_count` INTEGER NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL, `options_show_author` INTEGER NOT NULL, `options_show_comments` INTEGER NOT NULL, `options_show_reactions` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `story_name` TEXT NOT NULL, `author_id` INTEGER, `author_email` TEXT, `author_name` TEXT, `author_image` TEXT, PRIMARY KEY(`id`))");
        // Feed sections keyed by (channel_id, id, type), so one id can appear in a channel once
        // per type value: (2, 5, 0) and (2, 5, 1) are two distinct rows. Every column after
        // position is nullable, so a row may leave any of them NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_items` (`channel_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `post_id` INTEGER, `story_id` INTEGER, `story_title` TEXT, `story_count` INTEGER, `chats_channel_id` INTEGER, `chats_count` INTEGER, PRIMARY KEY(`channel_id`, `id`, `type`))");
        // Same column layout as posts. It is the first half of the all_posts union, so its columns
        // must stay in step with posts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, `headline` TEXT, `content` TEXT NOT NULL, `comments` TEXT NOT NULL, `comments_count` INTEGER NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL, `options_show_author` INTEGER NOT NULL, `options_show_comments` INTEGER NOT NULL, `options_show_reactions` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `story_name` TEXT NOT NULL, `author_id` INTEGER, `author_email` TEXT, `author_name` TEXT, `author_image` TEXT, PRIMARY KEY(`id`))");
        // One offset per id. `offset` is an SQL keyword and needs backquotes wherever it is named.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_load_keys` (`id` INTEGER NOT NULL, `offset` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Per-post reaction counters, one row per postId. The six counts are NOT NULL, so a row
        // must carry all of them, zeros included; reactions_own is the only nullable column.
        // Message reactions are not read from here: messages_view computes them from
        // message_actions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`postId` INTEGER NOT NULL, `reactions_like` INTEGER NOT NULL, `reactions_love` INTEGER NOT NULL, `reactions_haha` INTEGER NOT NULL, `reactions_wow` INTEGER NOT NULL, `reactions_sad` INTEGER NOT NULL, `reactions_angry` INTEGER NOT NULL, `reactions_own` TEXT, PRIMARY KEY(`postId`))");
        // Keyed by (id, type), so the same id may carry one row per type string. `to` is an SQL
        // keyword and needs the backquotes. Every column here is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translations` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `hash` TEXT NOT NULL, `to` TEXT NOT NULL, `show` INTEGER NOT NULL, `fields` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
        // Chat messages keyed by id. chatId, type, created, text and author fields are required.
        // attachment_id, when set, is matched to items.id by messages_view. The nullable
        // chat_info_*, members_info_* and pinned_* groups pass straight through messages_view into
        // chats_preview under m_ prefixes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `text` TEXT NOT NULL, `author_id` INTEGER NOT NULL, `author_name` TEXT NOT NULL, `attachment_id` INTEGER, `chat_info_name` TEXT, `chat_info_description` TEXT, `chat_info_accessType` TEXT, `members_info_ids` TEXT, `members_info_names` TEXT, `pinned_story_id` INTEGER, `pinned_story_channel_id` INTEGER, `pinned_story_title` TEXT, `pinned_story_subtitle` TEXT, `pinned_post_id` INTEGER, `pinned_post_story_id` INTEGER, `pinned_post_channel_id` INTEGER, `pinned_post_title` TEXT, `pinned_post_type` TEXT, PRIMARY KEY(`id`))");
        // Chats keyed by id, with channel_id, description, image and recipient_id nullable.
        // chats_preview starts from this table with LEFT JOINs, so a chat with no messages still
        // appears there, with its m_ columns NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER NOT NULL, `channel_id` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `access_type` TEXT NOT NULL, `permissions` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `receive_push` INTEGER NOT NULL, `image` TEXT, `users_count` INTEGER NOT NULL, `recipient_id` INTEGER, PRIMARY KEY(`id`))");
        // Member profiles keyed by id, with only avatar nullable. messages_view takes
        // author_avatar from here by author id, so without a member row for the author that column
        // comes back NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar` TEXT, PRIMARY KEY(`id`))");
        // One receipt row per chat, holding message ids. messages_view marks a message read when
        // self >= its id and seen when other >= its id, and a NULL or missing value counts as 0.
        // Example: self 120 makes message 118 read and message 121 unread, and a chat with no row
        // here has every positive-id message unread.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_receipts` (`chat_id` INTEGER NOT NULL, `self` INTEGER, `other` INTEGER, PRIMARY KEY(`chat_id`))");
        // messages_view reads this table through a JOIN with no ON clause, so each message is
        // paired with every row here. message.author_id == user_id marks a message as the user's
        // own: author 8 with user_id 8 gives self 1. With no row in this table, messages_view
        // returns no rows at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_user_info` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `user_avatar` TEXT, PRIMARY KEY(`id`))");
        // Membership link keyed by (chat_id, member_id), so a member appears at most once per
        // chat. deleted is a required integer and access a required text value, and
        // chat_members_view exposes both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_to_member` (`chat_id` INTEGER NOT NULL, `member_id` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `access` TEXT NOT NULL, PRIMARY KEY(`chat_id`, `member_id`))");
        // One row per (message_id, user_id, type), so a user contributes at most one counted
        // action per message and type. messages_view counts reactions by comparing the `action`
        // column against six reaction names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_actions` (`message_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `action` TEXT NOT NULL, `timetoken` INTEGER NOT NULL, PRIMARY KEY(`message_id`, `user_id`, `type`))");
        // Holds only the ids of deleted messages. Example: message 55 with a row here gives 55 ==
        // 55 in messages_view, so deleted is 1; without a row, ifnull yields 0 and 0 == 55 is
        // false. chats_preview skips deleted messages both when picking the last message and when
        // counting unread ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deleted_messages` (`message_id` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
        // One required block payload per post_id. A post without rich content simply has no row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rich_post_content` (`post_id` INTEGER NOT NULL, `blocks` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        // A second chat store keyed by chat_id, using its own column names (title, access,
        // user_count) where chats has name, permissions and users_count. No view reads it, so it
        // is not part of chats_preview.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_chats` (`chat_id` INTEGER NOT NULL, `channel_id` INTEGER, `title` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `access_type` TEXT NOT NULL, `access` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `receive_push` INTEGER NOT NULL, `image` TEXT, `user_count` INTEGER NOT NULL, `recipient_id` INTEGER, PRIMARY KEY(`chat_id`))");
        // Links channels to chats, each (channel_id, chat_id) pair once.
        // feed_not_joined_chat_cross_ref_view filters these rows against chats.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_chat_cross_ref` (`channel_id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `chat_id`))");
        // Keyed by the pair (story_id, post_id), so a post appears once per story. position is a
        // required integer stored with each pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_h_story_post_cross_ref` (`story_id` INTEGER NOT NULL, `post_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`story_id`, `post_id`))");
        // One required last_opened integer per post_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post_read_status` (`post_id` INTEGER NOT NULL, `last_opened` INTEGER NOT NULL, PRIMARY KEY(`post_id`))");
        // Notes keyed by id. channel may be NULL, while posted_at and content are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER NOT NULL, `channel` INTEGER, `posted_at` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One required read_time per channel_id, keyed by the channel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes_read_time` (`channel_id` INTEGER NOT NULL, `read_time` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))");
        // Union of feed and posts. UNION ALL keeps every row of both tables, and the outer
        // DISTINCT then drops rows that are equal in every column. Example: a post with id 5
        // stored identically in both tables gives one row, but if its updated_at differs between
        // them the view returns two rows with id 5.
        _db.execSQL("CREATE VIEW `all_posts` AS SELECT DISTINCT * FROM (SELECT * FROM feed UNION ALL SELECT * FROM posts)");
        // Flattens each message with its receipts, author avatar, attachment, reaction counts and
        // deletion flag. The _reactions CTE counts each reaction name with a correlated subquery
        // per message_id found in message_actions. DISTINCT then collapses the repeats that come
        // from having one row per action. Example: message 7 with two Like rows and one Love row
        // yields likes 2, love 1 and 0 for the other four. A message with no actions gets NULL
        // reaction columns from the LEFT JOIN, not zeros.
        _db.execSQL("CREATE VIEW `messages_view` AS WITH _reactions as (SELECT DISTINCT\n"
                + "message_id,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Angry\" ) as angry,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Sad\" ) as sad,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Wow\" ) as wow,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Haha\" ) as haha,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Love\" ) as love, \n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Like\" ) as likes\n"
                + "FROM message_actions)         \n"
                + "        \n"
                + "SELECT \n"
                + "message.id as id,\n"
                + "message.chatId as chatId,\n"
                + "message.type as type,\n"
                + "message.created as created,\n"
                + "message.text as text,\n"
                + "\n"
                + "ifnull(read_receipts.self,0)>=message.id as is_read,\n"
                + "ifnull(read_receipts.other,0)>=message.id as is_seen,\n"
                + "message.author_id==chat_user_info.user_id as self,\n"
                + "ifnull(deleted_messages.message_id,0)==message.id as deleted,\n"
                + "\n"
                + "message.author_id as author_id,\n"
                + "message.author_name as author_name,\n"
                + "members.avatar as author_avatar,\n"
                + "\n"
                + "items.id as attachment_id,\n"
                + "items.position as attachment_position,\n"
                + "items.channel as attachment_channel,\n"
                + "items.created_at as attachment_created_at,\n"
                + "items.updated_at as attachment_updated_at,\n"
                + "items.published_at as attachment_published_at,\n"
                + "items.headline as attachment_headline,\n"
                + "items.options_show_author as attachment_options_show_author,\n"
                + "items.options_show_comments as attachment_options_show_comments,\n"
                + "items.options_show_reactions as attachment_options_show_reactions,\n"
                + "items.story_id as attachment_story_id,\n"
                + "items.story_name as attachment_story_name,\n"
                + "items.author_id as attachment_author_id,\n"
                + "items.author_email as attachment_author_email,\n"
                + "items.author_name as attachment_author_name,\n"
                + "items.author_image as attachment_author_image,\n"
                + "items.content as attachment_content,\n"
                + "items.comments as attachment_comments,\n"
                + "items.comments_count as attachment_comments_count,\n"
                + "items.locale as attachment_locale,\n"
                + "items.version as attachment_version,\n"
                + "\n"
                + "message.chat_info_name as chat_info_name,\n"
                + "message.chat_info_description as chat_info_description,\n"
                + "message.chat_info_accessType as chat_info_accessType,\n"
                + "\n"
                + "message.members_info_ids as members_info_ids,\n"
                + "message.members_info_names as members_info_names,\n"
                + "\n"
                + "message.pinned_story_id as pinned_story_id,\n"
                + "message.pinned_story_channel_id as pinned_story_channel_id,\n"
                + "message.pinned_story_title as pinned_story_title,\n"
                + "message.pinned_story_subtitle as pinned_story_subtitle,\n"
                + "\n"
                + "message.pinned_post_id as pinned_post_id,\n"
                + "message.pinned_post_story_id as pinned_post_story_id,\n"
                + "message.pinned_post_channel_id as pinned_post_channel_id,\n"
                + "message.pinned_post_title as pinned_post_title,\n"
                + "message.pinned_post_type as pinned_post_type,\n"
                + "\n"
                + "_reactions.angry as reactions_angry,\n"
                + "_reactions.sad as reactions_sad,\n"
                + "_reactions.wow as reactions_wow,\n"
                + "_reactions.haha as reactions_haha,\n"
                + "_reactions.love as reactions_love,\n"
                + "_reactions.likes as reactions_likes\n"
                + "\n"
                + "\n"
                + "FROM message\n"
                + "LEFT JOIN members on members.id==message.author_id\n"
                + "LEFT JOIN read_receipts on message.chatId = read_receipts.chat_id \n"
                + "LEFT JOIN items on items.id = message.attachment_id\n"
                + "LEFT JOIN _reactions on message.id==_reactions.message_id\n"
                + "LEFT JOIN deleted_messages on message.id==deleted_messages.message_id\n"
                + "JOIN chat_user_info");
        // Lists members joined to each of their chat memberships. Because it is a LEFT JOIN from
        // members, a member with no chat_to_member row still appears once with NULL chat_id,
        // deleted and access, and a member in three chats appears three times.
        _db.execSQL("CREATE VIEW `chat_members_view` AS SELECT \n"
                + "members.id,\n"
                + "members.name,\n"
                + "members.email,\n"
                + "members.avatar,\n"
                + "chat_to_member.chat_id,\n"
                + "chat_to_member.deleted,\n"
                + "chat_to_member.access\n"
                + "FROM \n"
                + "members\n"
                + "LEFT JOIN chat_to_member ON members.id==chat_to_member.member_id");
        // Keeps cross-reference rows whose chat is absent from chats. Example: with pairs (1, 9)
        // and (1, 4) and chats holding ids 4 and 7, only (1, 9) is returned; inserting chat 9
        // removes it from the view. chats.id is NOT NULL, so the NOT IN subquery never meets a
        // NULL, which would otherwise empty the result.
        _db.execSQL("CREATE VIEW `feed_not_joined_chat_cross_ref_view` AS SELECT * FROM feed_chat_cross_ref WHERE chat_id NOT IN (SELECT id from chats)");
        // Builds chat-list entries from chats plus messages_view. last_full_messages keeps, per
        // chat, the message with the highest id among those not deleted. unread_messages counts
        // messages that are unread, of type 'message' or 'attachment', not the user's own and not
        // deleted. Example: chat 3 has messages 10, 11 and 12, 12 is deleted and
        // read_receipts.self is 10; the preview shows 11 as last, and if 11 is another user's
        // 'message', c_unread is 1. A chat with nothing unread gets NULL, not 0, in c_unread.
        _db.execSQL("CREATE VIEW `chats_preview` AS WITH \n"
                + "last_full_messages as (SELECT * FROM messages_view WHERE id in (SELECT max(id) from messages_view WHERE deleted = 0  GROUP BY chatId ) ),\n"
                + "unread_messages as (SELECT chatId as chatId, count(*) as unread FROM messages_view WHERE is_read=0 AND type IN ('message','attachment') AND messages_view.self=0 AND deleted = 0 GROUP BY chatId )\n"
                + "\n"
                + "SELECT \n"
                + "chats.id as c_id,\n"
                + "chats.channel_id as c_channel_id,\n"
                + "chats.name as c_name,\n"
                + "chats.description as c_description,\n"
                + "chats.type as c_type,\n"
                + "chats.access_type as c_access_type,\n"
                + "chats.permissions as c_permissions,\n"
                + "chats.created as c_created,\n"
                + "chats.updated as c_updated,\n"
                + "chats.receive_push as c_receive_push,\n"
                + "chats.image as c_image,\n"
                + "chats.users_count as c_users_count,\n"
                + "chats.recipient_id as c_recipient_id,\n"
                + "\n"
                + "\n"
                + "\n"
                + "\n"
                + "unread_messages.unread as c_unread,\n"
                + "\n"
                + "\n"
                + "last_full_messages.id as m_id,\n"
                + "last_full_messages.chatId as m_chatId,\n"
                + "last_full_messages.type as m_type,\n"
                + "last_full_messages.created as m_created,\n"
                + "last_full_messages.text as m_text,\n"
                + "last_full_messages.is_read as m_is_read,\n"
                + "last_full_messages.is_seen as m_is_seen,\n"
                + "last_full_messages.self as m_self,\n"
                + "last_full_messages.deleted as m_deleted,\n"
                + "last_full_messages.author_id as m_author_id,\n"
                + "last_full_messages.author_name as m_author_name,\n"
                + "last_full_messages.author_avatar as m_author_avatar,\n"
                + "last_full_messages.attachment_id as m_attachment_id,\n"
                + "last_full_messages.attachment_position as m_attachment_position,\n"
                + "last_full_messages.attachment_channel as m_attachment_channel,\n"
                + "last_full_messages.attachment_created_at as m_attachment_created_at,\n"
                + "last_full_messages.attachment_updated_at as m_attachment_updated_at,\n"
                + "last_full_messages.attachment_published_at as m_attachment_published_at,\n"
                + "last_full_messages.attachment_headline as m_attachment_headline,\n"
                + "last_full_messages.attachment_options_show_author as m_attachment_options_show_author,\n"
                + "last_full_messages.attachment_options_show_comments as m_attachment_options_show_comments,\n"
                + "last_full_messages.attachment_options_show_reactions as m_attachment_options_show_reactions,\n"
                + "last_full_messages.attachment_story_id as m_attachment_story_id,\n"
                + "last_full_messages.attachment_story_name as m_attachment_story_name,\n"
                + "last_full_messages.attachment_author_id as m_attachment_author_id,\n"
                + "last_full_messages.attachment_author_email as m_attachment_author_email,\n"
                + "last_full_messages.attachment_author_name as m_attachment_author_name,\n"
                + "last_full_messages.attachment_author_image as m_attachment_author_image,\n"
                + "last_full_messages.attachment_content as m_attachment_content,\n"
                + "last_full_messages.attachment_comments as m_attachment_comments,\n"
                + "last_full_messages.attachment_comments_count as m_attachment_comments_count,\n"
                + "last_full_messages.attachment_locale as m_attachment_locale,\n"
                + "last_full_messages.attachment_version as m_attachment_version,\n"
                + "last_full_messages.chat_info_name as m_chat_info_name,\n"
                + "last_full_messages.chat_info_description as m_chat_info_description,\n"
                + "last_full_messages.chat_info_accessType as m_chat_info_accessType,\n"
                + "last_full_messages.members_info_ids as m_members_info_ids,\n"
                + "last_full_messages.members_info_names as m_members_info_names,\n"
                + "last_full_messages.pinned_story_id as m_pinned_story_id,\n"
                + "last_full_messages.pinned_story_channel_id as m_pinned_story_channel_id,\n"
                + "last_full_messages.pinned_story_title as m_pinned_story_title,\n"
                + "last_full_messages.pinned_story_subtitle as m_pinned_story_subtitle,\n"
                + "last_full_messages.pinned_post_id as m_pinned_post_id,\n"
                + "last_full_messages.pinned_post_story_id as m_pinned_post_story_id,\n"
                + "last_full_messages.pinned_post_channel_id as m_pinned_post_channel_id,\n"
                + "last_full_messages.pinned_post_title as m_pinned_post_title,\n"
                + "last_full_messages.pinned_post_type as m_pinned_post_type,\n"
                + "\n"
                + "last_full_messages.reactions_angry as m_reactions_angry,\n"
                + "last_full_messages.reactions_sad as m_reactions_sad,\n"
                + "last_full_messages.reactions_wow as m_reactions_wow,\n"
                + "last_full_messages.reactions_haha as m_reactions_haha,\n"
                + "last_full_messages.reactions_love as m_reactions_love,\n"
                + "last_full_messages.reactions_likes as m_reactions_likes\n"
                + "\n"
                + "\n"
                + "from chats \n"
                + "left join last_full_messages on last_full_messages.chatId = chats.id\n"
                + "left join unread_messages on unread_messages.chatId = chats.id");
        // Bookkeeping table that RoomOpenHelper reads on open to compare the stored identity hash.
        // dropAllTables does not drop it, so IF NOT EXISTS lets this statement run after a
        // rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id overwrites any earlier hash. After a destructive
        // rebuild the table therefore holds just the current identity hash, and the next open
        // accepts the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b6dd41727f205cad3ecef45abad479e')");
      }

      // Runs on a destructive rebuild. It removes every table and view that createAllTables makes,
      // then tells the builder's callbacks. room_master_table is left in place, and
      // createAllTables overwrites its row next. A new view must be dropped here too, or the plain
      // CREATE VIEW in createAllTables would hit an existing view and fail.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps each drop from failing when the file lacks that table.
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `active_channel`");
        _db.execSQL("DROP TABLE IF EXISTS `stories`");
        _db.execSQL("DROP TABLE IF EXISTS `posts`");
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_items`");
        _db.execSQL("DROP TABLE IF EXISTS `feed`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_load_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `reactions`");
        _db.execSQL("DROP TABLE IF EXISTS `translations`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `chats`");
        _db.execSQL("DROP TABLE IF EXISTS `members`");
        _db.execSQL("DROP TABLE IF EXISTS `read_receipts`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_to_member`");
        _db.execSQL("DROP TABLE IF EXISTS `message_actions`");
        _db.execSQL("DROP TABLE IF EXISTS `deleted_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `rich_post_content`");
        _db.execSQL("DROP TABLE IF EXISTS `app_chats`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_chat_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_h_story_post_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `post_read_status`");
        _db.execSQL("DROP TABLE IF EXISTS `notes`");
        _db.execSQL("DROP TABLE IF EXISTS `notes_read_time`");
        // Views are removed so that createAllTables can recreate them with plain CREATE VIEW.
        _db.execSQL("DROP VIEW IF EXISTS `all_posts`");
        _db.execSQL("DROP VIEW IF EXISTS `messages_view`");
        _db.execSQL("DROP VIEW IF EXISTS `chat_members_view`");
        _db.execSQL("DROP VIEW IF EXISTS `feed_not_joined_chat_cross_ref_view`");
        _db.execSQL("DROP VIEW IF EXISTS `chats_preview`");
        // mCallbacks holds the RoomDatabase.Callback list from the builder and is null when none
        // were added. After the drops, each callback gets onDestructiveMigration in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once for a new file, after createAllTables, and forwards to the builder's callbacks;
      // with no callbacks it does nothing.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection first, so the database object holds a live connection before the
        // tracker setup and the callbacks below run.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection, so callbacks see a database whose
        // change tracking is already active.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes full-text-search sync triggers, so they do not fire
      // while migrations rewrite tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrating: the empty shadow-table map in
      // createInvalidationTracker shows no full-text tables whose triggers would need rebuilding.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the expected definition of each table, then each view, against the file, in
      // createAllTables order, and returns at the first mismatch. RoomOpenHelper turns a false
      // result into an exception that stops the open, with this message as its text. Reaching the
      // end means all 31 tables and views matched.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column gives the name, SQL type affinity, NOT NULL flag, primary-key
        // position (0 for none, 1 upward in key order) and default value. No default is declared
        // anywhere in this schema. The map capacity equals the column count, 20 for channels.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(20);
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("subdomain", new TableInfo.Column("subdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("pinned", new TableInfo.Column("pinned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("stories", new TableInfo.Column("stories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("tabs", new TableInfo.Column("tabs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("owner_name", new TableInfo.Column("owner_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("owner_email", new TableInfo.Column("owner_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("org_name", new TableInfo.Column("org_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("image_rightholder", new TableInfo.Column("image_rightholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("image_width", new TableInfo.Column("image_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("image_height", new TableInfo.Column("image_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("image_thumb", new TableInfo.Column("image_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because channels has no foreign keys or indices. An index or foreign key
        // added to the CREATE statement without being listed here would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // Reads the live definition from the file. A table missing from the file reads back with
        // no columns, so it also fails the equality check.
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        // equals compares the name, columns, foreign keys and indices. A column that differs only
        // in nullability or type affinity is enough to fail.
        if (! _infoChannels.equals(_existingChannels)) {
          // The message prints the expected definition before the one found, so a failure log
          // shows side by side which column differs.
          return new RoomOpenHelper.ValidationResult(false, "channels(io.brasarel.sdk.data.db.tables.channels.ChannelTable).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // Key positions 1 and 2 make (id, channel_id) the composite key in that order, matching
        // PRIMARY KEY(`id`, `channel_id`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsChannelTabs = new HashMap<String, TableInfo.Column>(5);
        _columnsChannelTabs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelTabs.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelTabs.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelTabs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelTabs.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelTabs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelTabs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelTabs = new TableInfo("channel_tabs", _columnsChannelTabs, _foreignKeysChannelTabs, _indicesChannelTabs);
        final TableInfo _existingChannelTabs = TableInfo.read(_db, "channel_tabs");
        if (! _infoChannelTabs.equals(_existingChannelTabs)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_tabs(io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity).\n"
                  + " Expected:\n" + _infoChannelTabs + "\n"
                  + " Found:\n" + _existingChannelTabs);
        }
        // Two required columns; id is the only key column, and channel_id is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsActiveChannel = new HashMap<String, TableInfo.Column>(2);
        _columnsActiveChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveChannel.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveChannel = new TableInfo("active_channel", _columnsActiveChannel, _foreignKeysActiveChannel, _indicesActiveChannel);
        final TableInfo _existingActiveChannel = TableInfo.read(_db, "active_channel");
        if (! _infoActiveChannel.equals(_existingActiveChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "active_channel(io.brasarel.sdk.data.db.tables.channels.ActiveChannelTable).\n"
                  + " Expected:\n" + _infoActiveChannel + "\n"
                  + " Found:\n" + _existingActiveChannel);
        }
        // Sixteen columns. The last three, image_width, image_height and image_url, are the only
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsStories = new HashMap<String, TableInfo.Column>(16);
        _columnsStories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("published", new TableInfo.Column("published", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("in_news_feed", new TableInfo.Column("in_news_feed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("in_mix_tab", new TableInfo.Column("in_mix_tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("in_mix_tab2", new TableInfo.Column("in_mix_tab2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("allow_to_editor_limited", new TableInfo.Column("allow_to_editor_limited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("is_read_only", new TableInfo.Column("is_read_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("image_width", new TableInfo.Column("image_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("image_height", new TableInfo.Column("image_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStories = new TableInfo("stories", _columnsStories, _foreignKeysStories, _indicesStories);
        final TableInfo _existingStories = TableInfo.read(_db, "stories");
        if (! _infoStories.equals(_existingStories)) {
          return new RoomOpenHelper.ValidationResult(false, "stories(io.brasarel.sdk.data.db.tables.stories.StoryTable).\n"
                  + " Expected:\n" + _infoStories + "\n"
                  + " Found:\n" + _existingStories);
        }
        // Twenty-one columns, with headline and the four author_* fields the only nullable ones.
        // The items and feed blocks below repeat this list exactly, since the three tables share
        // one layout.
        final HashMap<String, TableInfo.Column> _columnsPosts = new HashMap<String, TableInfo.Column>(21);
        _columnsPosts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("published_at", new TableInfo.Column("published_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("comments_count", new TableInfo.Column("comments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("options_show_author", new TableInfo.Column("options_show_author", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("options_show_comments", new TableInfo.Column("options_show_comments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("options_show_reactions", new TableInfo.Column("options_show_reactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("story_id", new TableInfo.Column("story_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("story_name", new TableInfo.Column("story_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("author_email", new TableInfo.Column("author_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("author_image", new TableInfo.Column("author_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        final TableInfo _existingPosts = TableInfo.read(_db, "posts");
        if (! _infoPosts.equals(_existingPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "posts(io.brasarel.sdk.data.db.tables.PostsTable).\n"
                  + " Expected:\n" + _infoPosts + "\n"
                  + " Found:\n" + _existingPosts);
        }
        // Same column list as posts, checked under the items table name; only the table and the
        // entity class in the message differ.
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(21);
        _columnsItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("published_at", new TableInfo.Column("published_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("comments_count", new TableInfo.Column("comments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("options_show_author", new TableInfo.Column("options_show_author", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("options_show_comments", new TableInfo.Column("options_show_comments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("options_show_reactions", new TableInfo.Column("options_show_reactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("story_id", new TableInfo.Column("story_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("story_name", new TableInfo.Column("story_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("author_email", new TableInfo.Column("author_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("author_image", new TableInfo.Column("author_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(_db, "items");
        if (! _infoItems.equals(_existingItems)) {
          return new RoomOpenHelper.ValidationResult(false, "items(io.brasarel.sdk.data.db.tables.ItemEntity).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        // Composite key over channel_id, id and type at positions 1, 2 and 3. Every column from
        // post_id onward is nullable.
        final HashMap<String, TableInfo.Column> _columnsFeedItems = new HashMap<String, TableInfo.Column>(10);
        _columnsFeedItems.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("type", new TableInfo.Column("type", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("post_id", new TableInfo.Column("post_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("story_id", new TableInfo.Column("story_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("story_title", new TableInfo.Column("story_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("story_count", new TableInfo.Column("story_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("chats_channel_id", new TableInfo.Column("chats_channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedItems.put("chats_count", new TableInfo.Column("chats_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedItems = new TableInfo("feed_items", _columnsFeedItems, _foreignKeysFeedItems, _indicesFeedItems);
        final TableInfo _existingFeedItems = TableInfo.read(_db, "feed_items");
        if (! _infoFeedItems.equals(_existingFeedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_items(io.brasarel.sdk.data.db.tables.FeedItemSectionEntity).\n"
                  + " Expected:\n" + _infoFeedItems + "\n"
                  + " Found:\n" + _existingFeedItems);
        }
        // The feed list is identical to posts. If the two diverged, each table could still pass
        // here on its own, but the all_posts SELECT * union would no longer line up.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(21);
        _columnsFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("published_at", new TableInfo.Column("published_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("comments_count", new TableInfo.Column("comments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("options_show_author", new TableInfo.Column("options_show_author", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("options_show_comments", new TableInfo.Column("options_show_comments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("options_show_reactions", new TableInfo.Column("options_show_reactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("story_id", new TableInfo.Column("story_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("story_name", new TableInfo.Column("story_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("author_email", new TableInfo.Column("author_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("author_image", new TableInfo.Column("author_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "feed(io.brasarel.sdk.data.db.tables.FeedPostsTable).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // Both columns are required; id is the key, and offset is checked under its keyword name.
        final HashMap<String, TableInfo.Column> _columnsFeedLoadKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsFeedLoadKeys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedLoadKeys.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedLoadKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedLoadKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedLoadKeys = new TableInfo("feed_load_keys", _columnsFeedLoadKeys, _foreignKeysFeedLoadKeys, _indicesFeedLoadKeys);
        final TableInfo _existingFeedLoadKeys = TableInfo.read(_db, "feed_load_keys");
        if (! _infoFeedLoadKeys.equals(_existingFeedLoadKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_load_keys(io.brasarel.sdk.data.db.tables.FeedLoadKeys).\n"
                  + " Expected:\n" + _infoFeedLoadKeys + "\n"
                  + " Found:\n" + _existingFeedLoadKeys);
        }
        // Key column postId plus six required counters and the one optional reactions_own text.
        final HashMap<String, TableInfo.Column> _columnsReactions = new HashMap<String, TableInfo.Column>(8);
        _columnsReactions.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactions.put("reactions_like", new TableInfo.Column("reactions_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactions.put("reactions_love", new TableInfo.Column("reactions_love", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactions.put("reactions_haha", new TableInfo.Column("reactions_haha", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactions.put("reactions_wow", new TableInfo.Column("reactions_wow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactions.put("reactions_sad", new TableInfo.Column("reactions_sad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactions.put("reactions_angry", new TableInfo.Column("reactions_angry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactions.put("reactions_own", new TableInfo.Column("reactions_own", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReactions = new TableInfo("reactions", _columnsReactions, _foreignKeysReactions, _indicesReactions);
        final TableInfo _existingReactions = TableInfo.read(_db, "reactions");
        if (! _infoReactions.equals(_existingReactions)) {
          return new RoomOpenHelper.ValidationResult(false, "reactions(io.brasarel.sdk.data.db.tables.ReactionsTable).\n"
                  + " Expected:\n" + _infoReactions + "\n"
                  + " Found:\n" + _existingReactions);
        }
        // Two-part key, id at position 1 and type at position 2. hash, to, show and fields are
        // also required, so no column in translations may be NULL.
        final HashMap<String, TableInfo.Column> _columnsTranslations = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("show", new TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("fields", new TableInfo.Column("fields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslations = new TableInfo("translations", _columnsTranslations, _foreignKeysTranslations, _indicesTranslations);
        final TableInfo _existingTranslations = TableInfo.read(_db, "translations");
        if (! _infoTranslations.equals(_existingTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "translations(io.brasarel.sdk.data.db.tables.translations.TranslationEntity).\n"
                  + " Expected:\n" + _infoTranslations + "\n"
                  + " Found:\n" + _existingTranslations);
        }
        // Twenty-two columns. Only id, chatId, type, created, text, author_id and author_name are
        // required; the other fifteen, from attachment_id on, may be NULL.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(22);
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("attachment_id", new TableInfo.Column("attachment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("chat_info_name", new TableInfo.Column("chat_info_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("chat_info_description", new TableInfo.Column("chat_info_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("chat_info_accessType", new TableInfo.Column("chat_info_accessType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("members_info_ids", new TableInfo.Column("members_info_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("members_info_names", new TableInfo.Column("members_info_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_story_id", new TableInfo.Column("pinned_story_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_story_channel_id", new TableInfo.Column("pinned_story_channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_story_title", new TableInfo.Column("pinned_story_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_story_subtitle", new TableInfo.Column("pinned_story_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_post_id", new TableInfo.Column("pinned_post_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_post_story_id", new TableInfo.Column("pinned_post_story_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_post_channel_id", new TableInfo.Column("pinned_post_channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_post_title", new TableInfo.Column("pinned_post_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pinned_post_type", new TableInfo.Column("pinned_post_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(io.brasarel.sdk.data.db.tables.MessageEntity).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // In chats, channel_id, description, image and recipient_id are the nullable columns; the
        // rest are required.
        final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(13);
        _columnsChats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("access_type", new TableInfo.Column("access_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("receive_push", new TableInfo.Column("receive_push", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("users_count", new TableInfo.Column("users_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("recipient_id", new TableInfo.Column("recipient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final TableInfo _existingChats = TableInfo.read(_db, "chats");
        if (! _infoChats.equals(_existingChats)) {
          return new RoomOpenHelper.ValidationResult(false, "chats(io.brasarel.sdk.data.db.tables.ChatEntity).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        // In members, only avatar is nullable.
        final HashMap<String, TableInfo.Column> _columnsMembers = new HashMap<String, TableInfo.Column>(4);
        _columnsMembers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMembers = new TableInfo("members", _columnsMembers, _foreignKeysMembers, _indicesMembers);
        final TableInfo _existingMembers = TableInfo.read(_db, "members");
        if (! _infoMembers.equals(_existingMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "members(io.brasarel.sdk.data.db.tables.MemberEntity).\n"
                  + " Expected:\n" + _infoMembers + "\n"
                  + " Found:\n" + _existingMembers);
        }
        // chat_id is the key. self and other are nullable, and messages_view maps a NULL to 0 with
        // ifnull.
        final HashMap<String, TableInfo.Column> _columnsReadReceipts = new HashMap<String, TableInfo.Column>(3);
        _columnsReadReceipts.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceipts.put("self", new TableInfo.Column("self", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceipts.put("other", new TableInfo.Column("other", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadReceipts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadReceipts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadReceipts = new TableInfo("read_receipts", _columnsReadReceipts, _foreignKeysReadReceipts, _indicesReadReceipts);
        final TableInfo _existingReadReceipts = TableInfo.read(_db, "read_receipts");
        if (! _infoReadReceipts.equals(_existingReadReceipts)) {
          return new RoomOpenHelper.ValidationResult(false, "read_receipts(io.brasarel.sdk.data.db.tables.ReceiptsEntity).\n"
                  + " Expected:\n" + _infoReadReceipts + "\n"
                  + " Found:\n" + _existingReadReceipts);
        }
        // id is the key, and user_avatar is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsChatUserInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsChatUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUserInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUserInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUserInfo.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatUserInfo = new TableInfo("chat_user_info", _columnsChatUserInfo, _foreignKeysChatUserInfo, _indicesChatUserInfo);
        final TableInfo _existingChatUserInfo = TableInfo.read(_db, "chat_user_info");
        if (! _infoChatUserInfo.equals(_existingChatUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_user_info(io.brasarel.sdk.data.db.tables.ChatUserInfo).\n"
                  + " Expected:\n" + _infoChatUserInfo + "\n"
                  + " Found:\n" + _existingChatUserInfo);
        }
        // Composite key (chat_id, member_id) at positions 1 and 2; deleted and access are
        // required.
        final HashMap<String, TableInfo.Column> _columnsChatToMember = new HashMap<String, TableInfo.Column>(4);
        _columnsChatToMember.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatToMember.put("member_id", new TableInfo.Column("member_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatToMember.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatToMember.put("access", new TableInfo.Column("access", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatToMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatToMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatToMember = new TableInfo("chat_to_member", _columnsChatToMember, _foreignKeysChatToMember, _indicesChatToMember);
        final TableInfo _existingChatToMember = TableInfo.read(_db, "chat_to_member");
        if (! _infoChatToMember.equals(_existingChatToMember)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_to_member(io.brasarel.sdk.data.db.tables.ChatToMemberEntity).\n"
                  + " Expected:\n" + _infoChatToMember + "\n"
                  + " Found:\n" + _existingChatToMember);
        }
        // Three-part key over message_id, user_id and type; action and timetoken are required.
        final HashMap<String, TableInfo.Column> _columnsMessageActions = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageActions.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageActions.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageActions.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageActions.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageActions.put("timetoken", new TableInfo.Column("timetoken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageActions = new TableInfo("message_actions", _columnsMessageActions, _foreignKeysMessageActions, _indicesMessageActions);
        final TableInfo _existingMessageActions = TableInfo.read(_db, "message_actions");
        if (! _infoMessageActions.equals(_existingMessageActions)) {
          return new RoomOpenHelper.ValidationResult(false, "message_actions(io.brasarel.sdk.data.db.tables.MessageActionEntity).\n"
                  + " Expected:\n" + _infoMessageActions + "\n"
                  + " Found:\n" + _existingMessageActions);
        }
        // Single-column table in which message_id is both the only column and the key.
        final HashMap<String, TableInfo.Column> _columnsDeletedMessages = new HashMap<String, TableInfo.Column>(1);
        _columnsDeletedMessages.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeletedMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedMessages = new TableInfo("deleted_messages", _columnsDeletedMessages, _foreignKeysDeletedMessages, _indicesDeletedMessages);
        final TableInfo _existingDeletedMessages = TableInfo.read(_db, "deleted_messages");
        if (! _infoDeletedMessages.equals(_existingDeletedMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "deleted_messages(io.brasarel.sdk.data.db.tables.DeletedMessages).\n"
                  + " Expected:\n" + _infoDeletedMessages + "\n"
                  + " Found:\n" + _existingDeletedMessages);
        }
        // post_id key with required blocks text.
        final HashMap<String, TableInfo.Column> _columnsRichPostContent = new HashMap<String, TableInfo.Column>(2);
        _columnsRichPostContent.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRichPostContent.put("blocks", new TableInfo.Column("blocks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRichPostContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRichPostContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRichPostContent = new TableInfo("rich_post_content", _columnsRichPostContent, _foreignKeysRichPostContent, _indicesRichPostContent);
        final TableInfo _existingRichPostContent = TableInfo.read(_db, "rich_post_content");
        if (! _infoRichPostContent.equals(_existingRichPostContent)) {
          return new RoomOpenHelper.ValidationResult(false, "rich_post_content(io.brasarel.sdk.data.db.tables.RichTextContentTable).\n"
                  + " Expected:\n" + _infoRichPostContent + "\n"
                  + " Found:\n" + _existingRichPostContent);
        }
        // Keyed by chat_id. channel_id, description, image and recipient_id may be NULL, the same
        // nullable set as chats, although several column names differ.
        final HashMap<String, TableInfo.Column> _columnsAppChats = new HashMap<String, TableInfo.Column>(13);
        _columnsAppChats.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("access_type", new TableInfo.Column("access_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("access", new TableInfo.Column("access", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("receive_push", new TableInfo.Column("receive_push", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("user_count", new TableInfo.Column("user_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppChats.put("recipient_id", new TableInfo.Column("recipient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppChats = new TableInfo("app_chats", _columnsAppChats, _foreignKeysAppChats, _indicesAppChats);
        final TableInfo _existingAppChats = TableInfo.read(_db, "app_chats");
        if (! _infoAppChats.equals(_existingAppChats)) {
          return new RoomOpenHelper.ValidationResult(false, "app_chats(io.brasarel.sdk.data.db.tables.ChatTable).\n"
                  + " Expected:\n" + _infoAppChats + "\n"
                  + " Found:\n" + _existingAppChats);
        }
        // Both columns form the key, channel_id first and chat_id second.
        final HashMap<String, TableInfo.Column> _columnsFeedChatCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsFeedChatCrossRef.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedChatCrossRef.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedChatCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedChatCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedChatCrossRef = new TableInfo("feed_chat_cross_ref", _columnsFeedChatCrossRef, _foreignKeysFeedChatCrossRef, _indicesFeedChatCrossRef);
        final TableInfo _existingFeedChatCrossRef = TableInfo.read(_db, "feed_chat_cross_ref");
        if (! _infoFeedChatCrossRef.equals(_existingFeedChatCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_chat_cross_ref(io.brasarel.sdk.data.db.tables.FeedChatCrossRef).\n"
                  + " Expected:\n" + _infoFeedChatCrossRef + "\n"
                  + " Found:\n" + _existingFeedChatCrossRef);
        }
        // Key (story_id, post_id); position is required but not part of the key.
        final HashMap<String, TableInfo.Column> _columnsFeedHStoryPostCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsFeedHStoryPostCrossRef.put("story_id", new TableInfo.Column("story_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedHStoryPostCrossRef.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedHStoryPostCrossRef.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedHStoryPostCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedHStoryPostCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedHStoryPostCrossRef = new TableInfo("feed_h_story_post_cross_ref", _columnsFeedHStoryPostCrossRef, _foreignKeysFeedHStoryPostCrossRef, _indicesFeedHStoryPostCrossRef);
        final TableInfo _existingFeedHStoryPostCrossRef = TableInfo.read(_db, "feed_h_story_post_cross_ref");
        if (! _infoFeedHStoryPostCrossRef.equals(_existingFeedHStoryPostCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_h_story_post_cross_ref(io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef).\n"
                  + " Expected:\n" + _infoFeedHStoryPostCrossRef + "\n"
                  + " Found:\n" + _existingFeedHStoryPostCrossRef);
        }
        // post_id key with required last_opened.
        final HashMap<String, TableInfo.Column> _columnsPostReadStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsPostReadStatus.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostReadStatus.put("last_opened", new TableInfo.Column("last_opened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostReadStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostReadStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostReadStatus = new TableInfo("post_read_status", _columnsPostReadStatus, _foreignKeysPostReadStatus, _indicesPostReadStatus);
        final TableInfo _existingPostReadStatus = TableInfo.read(_db, "post_read_status");
        if (! _infoPostReadStatus.equals(_existingPostReadStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "post_read_status(io.brasarel.sdk.data.db.tables.PostReadStatusTable).\n"
                  + " Expected:\n" + _infoPostReadStatus + "\n"
                  + " Found:\n" + _existingPostReadStatus);
        }
        // In notes, channel is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(4);
        _columnsNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("channel", new TableInfo.Column("channel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("posted_at", new TableInfo.Column("posted_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(_db, "notes");
        if (! _infoNotes.equals(_existingNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "notes(io.brasarel.sdk.data.db.notes.NotesTable).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // channel_id key with required read_time.
        final HashMap<String, TableInfo.Column> _columnsNotesReadTime = new HashMap<String, TableInfo.Column>(2);
        _columnsNotesReadTime.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotesReadTime.put("read_time", new TableInfo.Column("read_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotesReadTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotesReadTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotesReadTime = new TableInfo("notes_read_time", _columnsNotesReadTime, _foreignKeysNotesReadTime, _indicesNotesReadTime);
        final TableInfo _existingNotesReadTime = TableInfo.read(_db, "notes_read_time");
        if (! _infoNotesReadTime.equals(_existingNotesReadTime)) {
          return new RoomOpenHelper.ValidationResult(false, "notes_read_time(io.brasarel.sdk.data.db.notes.NotesReadTimeTable).\n"
                  + " Expected:\n" + _infoNotesReadTime + "\n"
                  + " Found:\n" + _existingNotesReadTime);
        }
        // Views are compared by name and by their stored CREATE VIEW text, so this string must
        // match createAllTables character for character; a whitespace change on one side is enough
        // to fail. A view missing from the file reads back without SQL and fails too.
        final ViewInfo _infoAllPosts = new ViewInfo("all_posts", "CREATE VIEW `all_posts` AS SELECT DISTINCT * FROM (SELECT * FROM feed UNION ALL SELECT * FROM posts)");
        final ViewInfo _existingAllPosts = ViewInfo.read(_db, "all_posts");
        if (! _infoAllPosts.equals(_existingAllPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "all_posts(io.brasarel.sdk.data.db.views.AllPostsView).\n"
                  + " Expected:\n" + _infoAllPosts + "\n"
                  + " Found:\n" + _existingAllPosts);
        }
        // Same text as the messages_view statement in createAllTables, including blank lines and
        // trailing spaces, so any edit must be made in both places.
        final ViewInfo _infoMessagesView = new ViewInfo("messages_view", "CREATE VIEW `messages_view` AS WITH _reactions as (SELECT DISTINCT\n"
                + "message_id,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Angry\" ) as angry,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Sad\" ) as sad,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Wow\" ) as wow,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Haha\" ) as haha,\n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Love\" ) as love, \n"
                + "(SELECT count(*) from message_actions as m  WHERE m.message_id = message_actions.message_id and m.`action`=\"Like\" ) as likes\n"
                + "FROM message_actions)         \n"
                + "        \n"
                + "SELECT \n"
                + "message.id as id,\n"
                + "message.chatId as chatId,\n"
                + "message.type as type,\n"
                + "message.created as created,\n"
                + "message.text as text,\n"
                + "\n"
                + "ifnull(read_receipts.self,0)>=message.id as is_read,\n"
                + "ifnull(read_receipts.other,0)>=message.id as is_seen,\n"
                + "message.author_id==chat_user_info.user_id as self,\n"
                + "ifnull(deleted_messages.message_id,0)==message.id as deleted,\n"
                + "\n"
                + "message.author_id as author_id,\n"
                + "message.author_name as author_name,\n"
                + "members.avatar as author_avatar,\n"
                + "\n"
                + "items.id as attachment_id,\n"
                + "items.position as attachment_position,\n"
                + "items.channel as attachment_channel,\n"
                + "items.created_at as attachment_created_at,\n"
                + "items.updated_at as attachment_updated_at,\n"
                + "items.published_at as attachment_published_at,\n"
                + "items.headline as attachment_headline,\n"
                + "items.options_show_author as attachment_options_show_author,\n"
                + "items.options_show_comments as attachment_options_show_comments,\n"
                + "items.options_show_reactions as attachment_options_show_reactions,\n"
                + "items.story_id as attachment_story_id,\n"
                + "items.story_name as attachment_story_name,\n"
                + "items.author_id as attachment_author_id,\n"
                + "items.author_email as attachment_author_email,\n"
                + "items.author_name as attachment_author_name,\n"
                + "items.author_image as attachment_author_image,\n"
                + "items.content as attachment_content,\n"
                + "items.comments as attachment_comments,\n"
                + "items.comments_count as attachment_comments_count,\n"
                + "items.locale as attachment_locale,\n"
                + "items.version as attachment_version,\n"
                + "\n"
                + "message.chat_info_name as chat_info_name,\n"
                + "message.chat_info_description as chat_info_description,\n"
                + "message.chat_info_accessType as chat_info_accessType,\n"
                + "\n"
                + "message.members_info_ids as members_info_ids,\n"
                + "message.members_info_names as members_info_names,\n"
                + "\n"
                + "message.pinned_story_id as pinned_story_id,\n"
                + "message.pinned_story_channel_id as pinned_story_channel_id,\n"
                + "message.pinned_story_title as pinned_story_title,\n"
                + "message.pinned_story_subtitle as pinned_story_subtitle,\n"
                + "\n"
                + "message.pinned_post_id as pinned_post_id,\n"
                + "message.pinned_post_story_id as pinned_post_story_id,\n"
                + "message.pinned_post_channel_id as pinned_post_channel_id,\n"
                + "message.pinned_post_title as pinned_post_title,\n"
                + "message.pinned_post_type as pinned_post_type,\n"
                + "\n"
                + "_reactions.angry as reactions_angry,\n"
                + "_reactions.sad as reactions_sad,\n"
                + "_reactions.wow as reactions_wow,\n"
                + "_reactions.haha as reactions_haha,\n"
                + "_reactions.love as reactions_love,\n"
                + "_reactions.likes as reactions_likes\n"
                + "\n"
                + "\n"
                + "FROM message\n"
                + "LEFT JOIN members on members.id==message.author_id\n"
                + "LEFT JOIN read_receipts on message.chatId = read_receipts.chat_id \n"
                + "LEFT JOIN items on items.id = message.attachment_id\n"
                + "LEFT JOIN _reactions on message.id==_reactions.message_id\n"
                + "LEFT JOIN deleted_messages on message.id==deleted_messages.message_id\n"
                + "JOIN chat_user_info");
        // Reads the SQL that the file stored for messages_view.
        final ViewInfo _existingMessagesView = ViewInfo.read(_db, "messages_view");
        if (! _infoMessagesView.equals(_existingMessagesView)) {
          return new RoomOpenHelper.ValidationResult(false, "messages_view(io.brasarel.sdk.data.db.views.FullMessageView).\n"
                  + " Expected:\n" + _infoMessagesView + "\n"
                  + " Found:\n" + _existingMessagesView);
        }
        // Expected text of chat_members_view, kept identical to the CREATE statement.
        final ViewInfo _infoChatMembersView = new ViewInfo("chat_members_view", "CREATE VIEW `chat_members_view` AS SELECT \n"
                + "members.id,\n"
                + "members.name,\n"
                + "members.email,\n"
                + "members.avatar,\n"
                + "chat_to_member.chat_id,\n"
                + "chat_to_member.deleted,\n"
                + "chat_to_member.access\n"
                + "FROM \n"
                + "members\n"
                + "LEFT JOIN chat_to_member ON members.id==chat_to_member.member_id");
        final ViewInfo _existingChatMembersView = ViewInfo.read(_db, "chat_members_view");
        if (! _infoChatMembersView.equals(_existingChatMembersView)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_members_view(io.brasarel.sdk.data.db.views.MemberView).\n"
                  + " Expected:\n" + _infoChatMembersView + "\n"
                  + " Found:\n" + _existingChatMembersView);
        }
        // Expected text of the cross-reference filter view; a change to its chats subquery must be
        // mirrored in createAllTables.
        final ViewInfo _infoFeedNotJoinedChatCrossRefView = new ViewInfo("feed_not_joined_chat_cross_ref_view", "CREATE VIEW `feed_not_joined_chat_cross_ref_view` AS SELECT * FROM feed_chat_cross_ref WHERE chat_id NOT IN (SELECT id from chats)");
        final ViewInfo _existingFeedNotJoinedChatCrossRefView = ViewInfo.read(_db, "feed_not_joined_chat_cross_ref_view");
        if (! _infoFeedNotJoinedChatCrossRefView.equals(_existingFeedNotJoinedChatCrossRefView)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_not_joined_chat_cross_ref_view(io.brasarel.sdk.data.db.views.FeedNotJoinedChatCrossRefView).\n"
                  + " Expected:\n" + _infoFeedNotJoinedChatCrossRefView + "\n"
                  + " Found:\n" + _existingFeedNotJoinedChatCrossRefView);
        }
        // chats_preview reads messages_view by name. A column renamed in messages_view must also
        // be renamed here and in createAllTables, or queries on the preview fail even though the
        // preview's own text still matches.
        final ViewInfo _infoChatsPreview = new ViewInfo("chats_preview", "CREATE VIEW `chats_preview` AS WITH \n"
                + "last_full_messages as (SELECT * FROM messages_view WHERE id in (SELECT max(id) from messages_view WHERE deleted = 0  GROUP BY chatId ) ),\n"
                + "unread_messages as (SELECT chatId as chatId, count(*) as unread FROM messages_view WHERE is_read=0 AND type IN ('message','attachment') AND messages_view.self=0 AND deleted = 0 GROUP BY chatId )\n"
                + "\n"
                + "SELECT \n"
                + "chats.id as c_id,\n"
                + "chats.channel_id as c_channel_id,\n"
                + "chats.name as c_name,\n"
                + "chats.description as c_description,\n"
                + "chats.type as c_type,\n"
                + "chats.access_type as c_access_type,\n"
                + "chats.permissions as c_permissions,\n"
                + "chats.created as c_created,\n"
                + "chats.updated as c_updated,\n"
                + "chats.receive_push as c_receive_push,\n"
                + "chats.image as c_image,\n"
                + "chats.users_count as c_users_count,\n"
                + "chats.recipient_id as c_recipient_id,\n"
                + "\n"
                + "\n"
                + "\n"
                + "\n"
                + "unread_messages.unread as c_unread,\n"
                + "\n"
                + "\n"
                + "last_full_messages.id as m_id,\n"
                + "last_full_messages.chatId as m_chatId,\n"
                + "last_full_messages.type as m_type,\n"
                + "last_full_messages.created as m_created,\n"
                + "last_full_messages.text as m_text,\n"
                + "last_full_messages.is_read as m_is_read,\n"
                + "last_full_messages.is_seen as m_is_seen,\n"
                + "last_full_messages.self as m_self,\n"
                + "last_full_messages.deleted as m_deleted,\n"
                + "last_full_messages.author_id as m_author_id,\n"
                + "last_full_messages.author_name as m_author_name,\n"
                + "last_full_messages.author_avatar as m_author_avatar,\n"
                + "last_full_messages.attachment_id as m_attachment_id,\n"
                + "last_full_messages.attachment_position as m_attachment_position,\n"
                + "last_full_messages.attachment_channel as m_attachment_channel,\n"
                + "last_full_messages.attachment_created_at as m_attachment_created_at,\n"
                + "last_full_messages.attachment_updated_at as m_attachment_updated_at,\n"
                + "last_full_messages.attachment_published_at as m_attachment_published_at,\n"
                + "last_full_messages.attachment_headline as m_attachment_headline,\n"
                + "last_full_messages.attachment_options_show_author as m_attachment_options_show_author,\n"
                + "last_full_messages.attachment_options_show_comments as m_attachment_options_show_comments,\n"
                + "last_full_messages.attachment_options_show_reactions as m_attachment_options_show_reactions,\n"
                + "last_full_messages.attachment_story_id as m_attachment_story_id,\n"
                + "last_full_messages.attachment_story_name as m_attachment_story_name,\n"
                + "last_full_messages.attachment_author_id as m_attachment_author_id,\n"
                + "last_full_messages.attachment_author_email as m_attachment_author_email,\n"
                + "last_full_messages.attachment_author_name as m_attachment_author_name,\n"
                + "last_full_messages.attachment_author_image as m_attachment_author_image,\n"
                + "last_full_messages.attachment_content as m_attachment_content,\n"
                + "last_full_messages.attachment_comments as m_attachment_comments,\n"
                + "last_full_messages.attachment_comments_count as m_attachment_comments_count,\n"
                + "last_full_messages.attachment_locale as m_attachment_locale,\n"
                + "last_full_messages.attachment_version as m_attachment_version,\n"
                + "last_full_messages.chat_info_name as m_chat_info_name,\n"
                + "last_full_messages.chat_info_description as m_chat_info_description,\n"
                + "last_full_messages.chat_info_accessType as m_chat_info_accessType,\n"
                + "last_full_messages.members_info_ids as m_members_info_ids,\n"
                + "last_full_messages.members_info_names as m_members_info_names,\n"
                + "last_full_messages.pinned_story_id as m_pinned_story_id,\n"
                + "last_full_messages.pinned_story_channel_id as m_pinned_story_channel_id,\n"
                + "last_full_messages.pinned_story_title as m_pinned_story_title,\n"
                + "last_full_messages.pinned_story_subtitle as m_pinned_story_subtitle,\n"
                + "last_full_messages.pinned_post_id as m_pinned_post_id,\n"
                + "last_full_messages.pinned_post_story_id as m_pinned_post_story_id,\n"
                + "last_full_messages.pinned_post_channel_id as m_pinned_post_channel_id,\n"
                + "last_full_messages.pinned_post_title as m_pinned_post_title,\n"
                + "last_full_messages.pinned_post_type as m_pinned_post_type,\n"
                + "\n"
                + "last_full_messages.reactions_angry as m_reactions_angry,\n"
                + "last_full_messages.reactions_sad as m_reactions_sad,\n"
                + "last_full_messages.reactions_wow as m_reactions_wow,\n"
                + "last_full_messages.reactions_haha as m_reactions_haha,\n"
                + "last_full_messages.reactions_love as m_reactions_love,\n"
                + "last_full_messages.reactions_likes as m_reactions_likes\n"
                + "\n"
                + "\n"
                + "from chats \n"
                + "left join last_full_messages on last_full_messages.chatId = chats.id\n"
                + "left join unread_messages on unread_messages.chatId = chats.id");
        // Last object checked. It is created after messages_view, which it reads.
        final ViewInfo _existingChatsPreview = ViewInfo.read(_db, "chats_preview");
        if (! _infoChatsPreview.equals(_existingChatsPreview)) {
          return new RoomOpenHelper.ValidationResult(false, "chats_preview(io.brasarel.sdk.data.db.views.ChatPreview).\n"
                  + " Expected:\n" + _infoChatsPreview + "\n"
                  + " Found:\n" + _existingChatsPreview);
        }
        // Every table and view matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4b6dd41727f205cad3ecef45abad479e", "dcf7cf0e64b37dc13cfe3f939fe2ca74");
    // Passes the database name and the callback above to the helper factory. A null name, which
    // the builder uses for an in-memory database, gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the underlying SQLite implementation is chosen
    // when the database is built, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers when tables change. It gets the 26 table names and a
  // map from each of the five views to the tables it reads, so an observer registered on a view
  // name is woken by writes to any of those tables. A table added to the schema must be listed
  // here, and a view's set must grow whenever its SQL reads a new table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty, because no table here has full-text shadow tables to map back to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Capacity 5, one entry per view.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(5);
    // _tables is reassigned to a fresh set for each view. Each put keeps its own set, so later
    // reassignments leave earlier entries unchanged.
    HashSet<String> _tables = new HashSet<String>(2);
    _tables.add("feed");
    _tables.add("posts");
    _viewTables.put("all_posts", _tables);
    // messages_view reads these seven tables, including chat_user_info, which it joins without a
    // condition. Leaving any out would keep observers of the view from hearing about writes to
    // that table.
    _tables = new HashSet<String>(7);
    _tables.add("message_actions");
    _tables.add("message");
    _tables.add("members");
    _tables.add("read_receipts");
    _tables.add("items");
    _tables.add("deleted_messages");
    _tables.add("chat_user_info");
    _viewTables.put("messages_view", _tables);
    // chat_members_view reads only members and chat_to_member.
    _tables = new HashSet<String>(2);
    _tables.add("members");
    _tables.add("chat_to_member");
    _viewTables.put("chat_members_view", _tables);
    // The cross-reference view reads chats through its NOT IN subquery, so inserting a chat can
    // remove rows from the view and must wake its observers.
    _tables = new HashSet<String>(2);
    _tables.add("feed_chat_cross_ref");
    _tables.add("chats");
    _viewTables.put("feed_not_joined_chat_cross_ref_view", _tables);
    // chats_preview reads chats directly and messages_view by name, so its set is chats plus all
    // seven tables behind messages_view. The tracker needs the underlying tables, not the
    // intermediate view.
    _tables = new HashSet<String>(8);
    _tables.add("chats");
    _tables.add("message_actions");
    _tables.add("message");
    _tables.add("members");
    _tables.add("read_receipts");
    _tables.add("items");
    _tables.add("deleted_messages");
    _tables.add("chat_user_info");
    _viewTables.put("chats_preview", _tables);
    // Table names follow createAllTables order. Views are not in this list and are reached through
    // the map above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels","channel_tabs","active_channel","stories","posts","items","feed_items","feed","feed_load_keys","reactions","translations","message","chats","members","read_receipts","chat_user_info","chat_to_member","message_actions","deleted_messages","rich_post_content","app_chats","feed_chat_cross_ref","feed_h_story_post_cross_ref","post_read_status","notes","notes_read_time");
  }

  // Deletes every row of every table but keeps the schema and room_master_table, so the next open
  // still validates. The deletes share one transaction: all tables are emptied, or, if a statement
  // throws, none are. No table declares foreign keys, so the delete order carries no constraint.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM block.
    super.assertNotMainThread();
    // Asking for the writable database here also runs creation or migration if the file has not
    // yet been opened.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins through RoomDatabase rather than on _db directly, so the invalidation tracker is
      // synced before the deletes and can notify observers when the transaction ends.
      super.beginTransaction();
      // Only tables are cleared. The five views need no step of their own, because they read these
      // tables and come back empty once the tables are.
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `channel_tabs`");
      _db.execSQL("DELETE FROM `active_channel`");
      _db.execSQL("DELETE FROM `stories`");
      _db.execSQL("DELETE FROM `posts`");
      _db.execSQL("DELETE FROM `items`");
      _db.execSQL("DELETE FROM `feed_items`");
      _db.execSQL("DELETE FROM `feed`");
      _db.execSQL("DELETE FROM `feed_load_keys`");
      _db.execSQL("DELETE FROM `reactions`");
      _db.execSQL("DELETE FROM `translations`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `members`");
      _db.execSQL("DELETE FROM `read_receipts`");
      _db.execSQL("DELETE FROM `chat_user_info`");
      _db.execSQL("DELETE FROM `chat_to_member`");
      _db.execSQL("DELETE FROM `message_actions`");
      _db.execSQL("DELETE FROM `deleted_messages`");
      _db.execSQL("DELETE FROM `rich_post_content`");
      _db.execSQL("DELETE FROM `app_chats`");
      _db.execSQL("DELETE FROM `feed_chat_cross_ref`");
      _db.execSQL("DELETE FROM `feed_h_story_post_cross_ref`");
      _db.execSQL("DELETE FROM `post_read_status`");
      _db.execSQL("DELETE FROM `notes`");
      _db.execSQL("DELETE FROM `notes_read_time`");
      // Reached only when all 26 deletes succeeded; otherwise endTransaction rolls them back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path. When this closes the outermost transaction,
      // RoomDatabase asks the tracker to refresh and notify observers of the emptied tables.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables is called within a
      // caller's outer transaction, the rows are gone but the file keeps its current size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. RoomDatabase checks
  // these against the converters supplied to the builder during initialisation. All 20 DAO types
  // that have getters below are listed.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoriesDao.class, StoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReactionsDao.class, ReactionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, TranslationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AllPostsDao.class, AllPostsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemsDao.class, ItemsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagesDao.class, MessagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatsDao.class, ChatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagingDao.class, MessagingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptsDao.class, ReceiptsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MembersDao.class, MembersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageActionDao.class, MessageActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RichTextDao.class, RichTextDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostReadStatusDao.class, PostReadStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppChatsDao.class, AppChatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedChatsCrossRefDao.class, FeedChatsCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedHStoryPostCrossRefDao.class, FeedHStoryPostCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotesDao.class, NotesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list because no auto-migrations are declared. Moving an existing file from an
  // older version to 21 therefore depends on migrations added through the builder, or on a
  // destructive rebuild if that fallback was enabled.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Lazy, thread-safe accessor for the message-action DAO. After the first call, the unlocked read
  // returns the cached instance. The synchronized block repeats the null check, so two threads
  // racing on the first call construct only one MessageActionDao_Impl, which receives this
  // database.
  @Override
  public MessageActionDao actionsDao() {
    // Fast path: once the field is set, no lock is taken.
    if (_messageActionDao != null) {
      return _messageActionDao;
    } else {
      // Every getter locks on this same object, so first calls to different DAOs briefly
      // serialize; later calls never lock.
      synchronized(this) {
        // Second check: a thread that waited for the lock finds the field already set by the
        // winner and skips construction.
        if(_messageActionDao == null) {
          _messageActionDao = new MessageActionDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets the instance that this thread or the
        // winning thread stored.
        return _messageActionDao;
      }
    }
  }

  // Same double-checked pattern for AllPostsDao; it returns one instance for the life of this
  // database object.
  @Override
  public AllPostsDao allPostsDao() {
    if (_allPostsDao != null) {
      return _allPostsDao;
    } else {
      synchronized(this) {
        if(_allPostsDao == null) {
          _allPostsDao = new AllPostsDao_Impl(this);
        }
        return _allPostsDao;
      }
    }
  }

  // AppChatsDao is built on first use and reused. The synchronized block ensures a single
  // construction even when first calls arrive at the same time.
  @Override
  public AppChatsDao appChatsDao() {
    if (_appChatsDao != null) {
      return _appChatsDao;
    } else {
      synchronized(this) {
        if(_appChatsDao == null) {
          _appChatsDao = new AppChatsDao_Impl(this);
        }
        return _appChatsDao;
      }
    }
  }

  // ChannelDao accessor; after the first call it returns the volatile field without taking the
  // lock.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  // ChatsDao is created at most once; a thread that loses the race for the lock finds the field
  // set and returns it.
  @Override
  public ChatsDao chatsDao() {
    if (_chatsDao != null) {
      return _chatsDao;
    } else {
      synchronized(this) {
        if(_chatsDao == null) {
          _chatsDao = new ChatsDao_Impl(this);
        }
        return _chatsDao;
      }
    }
  }

  // FeedChatsCrossRefDao, built lazily with this database passed to its constructor.
  @Override
  public FeedChatsCrossRefDao feedChatsCrossRefDao() {
    if (_feedChatsCrossRefDao != null) {
      return _feedChatsCrossRefDao;
    } else {
      synchronized(this) {
        if(_feedChatsCrossRefDao == null) {
          _feedChatsCrossRefDao = new FeedChatsCrossRefDao_Impl(this);
        }
        return _feedChatsCrossRefDao;
      }
    }
  }

  // FeedDao accessor using the shared lock on this; repeated calls return the same object.
  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  // FeedHStoryPostCrossRefDao, created on first request and cached in its volatile field.
  @Override
  public FeedHStoryPostCrossRefDao feedHStoryPostCrossRefDao() {
    if (_feedHStoryPostCrossRefDao != null) {
      return _feedHStoryPostCrossRefDao;
    } else {
      synchronized(this) {
        if(_feedHStoryPostCrossRefDao == null) {
          _feedHStoryPostCrossRefDao = new FeedHStoryPostCrossRefDao_Impl(this);
        }
        return _feedHStoryPostCrossRefDao;
      }
    }
  }

  // ItemsDao: the first null check avoids locking once the instance exists.
  @Override
  public ItemsDao itemsDao() {
    if (_itemsDao != null) {
      return _itemsDao;
    } else {
      synchronized(this) {
        if(_itemsDao == null) {
          _itemsDao = new ItemsDao_Impl(this);
        }
        return _itemsDao;
      }
    }
  }

  // MembersDao, created once and reused for all callers.
  @Override
  public MembersDao membersDao() {
    if (_membersDao != null) {
      return _membersDao;
    } else {
      synchronized(this) {
        if(_membersDao == null) {
          _membersDao = new MembersDao_Impl(this);
        }
        return _membersDao;
      }
    }
  }

  // MessagesDao, built lazily; the second null check inside the lock prevents a duplicate when two
  // threads arrive together.
  @Override
  public MessagesDao messagesDao() {
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        if(_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }

  // MessagingDao accessor; it returns the cached instance after the first call.
  @Override
  public MessagingDao messagingDao() {
    if (_messagingDao != null) {
      return _messagingDao;
    } else {
      synchronized(this) {
        if(_messagingDao == null) {
          _messagingDao = new MessagingDao_Impl(this);
        }
        return _messagingDao;
      }
    }
  }

  // NotesDao, whose interface and implementation come from the notes package, built lazily like
  // the others.
  @Override
  public NotesDao notesDao() {
    if (_notesDao != null) {
      return _notesDao;
    } else {
      synchronized(this) {
        if(_notesDao == null) {
          _notesDao = new NotesDao_Impl(this);
        }
        return _notesDao;
      }
    }
  }

  // PostReadStatusDao, created on first use under the lock on this.
  @Override
  public PostReadStatusDao postReadStatusDao() {
    if (_postReadStatusDao != null) {
      return _postReadStatusDao;
    } else {
      synchronized(this) {
        if(_postReadStatusDao == null) {
          _postReadStatusDao = new PostReadStatusDao_Impl(this);
        }
        return _postReadStatusDao;
      }
    }
  }

  // ReactionsDao accessor; every call after the first reads the volatile field and returns.
  @Override
  public ReactionsDao reactionsDao() {
    if (_reactionsDao != null) {
      return _reactionsDao;
    } else {
      synchronized(this) {
        if(_reactionsDao == null) {
          _reactionsDao = new ReactionsDao_Impl(this);
        }
        return _reactionsDao;
      }
    }
  }

  // ReceiptsDao, built once and shared by all callers.
  @Override
  public ReceiptsDao receiptsDao() {
    if (_receiptsDao != null) {
      return _receiptsDao;
    } else {
      synchronized(this) {
        if(_receiptsDao == null) {
          _receiptsDao = new ReceiptsDao_Impl(this);
        }
        return _receiptsDao;
      }
    }
  }

  // RichTextDao, created lazily behind the double null check.
  @Override
  public RichTextDao richTextDao() {
    if (_richTextDao != null) {
      return _richTextDao;
    } else {
      synchronized(this) {
        if(_richTextDao == null) {
          _richTextDao = new RichTextDao_Impl(this);
        }
        return _richTextDao;
      }
    }
  }

  // StoriesDao accessor; construction happens at most once per database object.
  @Override
  public StoriesDao storiesDao() {
    if (_storiesDao != null) {
      return _storiesDao;
    } else {
      synchronized(this) {
        if(_storiesDao == null) {
          _storiesDao = new StoriesDao_Impl(this);
        }
        return _storiesDao;
      }
    }
  }

  // TranslationDao, cached in a volatile field after the first call.
  @Override
  public TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDao_Impl(this);
        }
        return _translationDao;
      }
    }
  }

  // UserInfoDao, the last of the lazily built accessors, with the same locking as the others.
  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
