/*
 * Declares the Room database for the listed tables and views, and exposes one DAO per abstract
 * method for the rest of the data layer. Room generates the implementation, and create builds an
 * instance from a context. On open, create applies the migrations from dbMigrations to bring an
 * older file up to VERSION. The entity list, the views, the exported schema and VERSION have to
 * change together: changing a table needs a higher VERSION and a migration that covers the step.
 */
package io.brasarel.sdk.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.brasarel.sdk.data.db.dao.AllPostsDao
import io.brasarel.sdk.data.db.dao.AppChatsDao
import io.brasarel.sdk.data.db.dao.ChannelDao
import io.brasarel.sdk.data.db.dao.ChatsDao
import io.brasarel.sdk.data.db.dao.FeedChatsCrossRefDao
import io.brasarel.sdk.data.db.dao.FeedDao
import io.brasarel.sdk.data.db.dao.FeedHStoryPostCrossRefDao
import io.brasarel.sdk.data.db.dao.ItemsDao
import io.brasarel.sdk.data.db.dao.MembersDao
import io.brasarel.sdk.data.db.dao.MessageActionDao
import io.brasarel.sdk.data.db.dao.MessagesDao
import io.brasarel.sdk.data.db.dao.MessagingDao
import io.brasarel.sdk.data.db.dao.PostReadStatusDao
import io.brasarel.sdk.data.db.dao.ReactionsDao
import io.brasarel.sdk.data.db.dao.ReceiptsDao
import io.brasarel.sdk.data.db.dao.RichTextDao
import io.brasarel.sdk.data.db.dao.StoriesDao
import io.brasarel.sdk.data.db.dao.TranslationDao
import io.brasarel.sdk.data.db.dao.UserInfoDao
import io.brasarel.sdk.data.db.dto.*
import io.brasarel.sdk.data.db.migration.dbMigrations
import io.brasarel.sdk.data.db.notes.*
import io.brasarel.sdk.data.db.notes.NotesDao
import io.brasarel.sdk.data.db.tables.*
import io.brasarel.sdk.data.db.tables.channels.ActiveChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.data.db.views.*

@Database(
    entities = [ChannelTable::class, ChannelTabsEntity::class, ActiveChannelTable::class, StoryTable::class,
        PostsTable::class, ItemEntity::class, FeedItemSectionEntity::class, FeedPostsTable::class, FeedLoadKeys::class,
        ReactionsTable::class, TranslationEntity::class, MessageEntity::class, ChatEntity::class, MemberEntity::class,
        ReceiptsEntity::class, ChatUserInfo::class, ChatToMemberEntity::class, MessageActionEntity::class,
        DeletedMessages::class, RichTextContentTable::class, ChatTable::class, FeedChatCrossRef::class,
        FeedHStoryPostCrossRef::class, PostReadStatusTable::class, NotesTable::class, NotesReadTimeTable::class
    ],
    views = [AllPostsView::class, FullMessageView::class, MemberView::class, FeedNotJoinedChatCrossRefView::class, ChatPreview::class],
    version = AppDatabase.VERSION,
    exportSchema = true,
)
/**
 * Room generates the concrete subclass, so each DAO getter below returns Room's implementation of
 * that interface or abstract class.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun feedDao(): FeedDao
    abstract fun allPostsDao(): AllPostsDao
    abstract fun storiesDao(): StoriesDao
    abstract fun membersDao(): MembersDao
    abstract fun postReadStatusDao(): PostReadStatusDao
    abstract fun chatsDao(): ChatsDao
    abstract fun messagesDao(): MessagesDao
    abstract fun messagingDao(): MessagingDao
    abstract fun userInfoDao(): UserInfoDao
    abstract fun receiptsDao(): ReceiptsDao
    abstract fun reactionsDao(): ReactionsDao
    abstract fun actionsDao(): MessageActionDao
    abstract fun itemsDao(): ItemsDao

    abstract fun channelDao(): ChannelDao
    abstract fun appChatsDao(): AppChatsDao
    abstract fun feedChatsCrossRefDao(): FeedChatsCrossRefDao

    abstract fun richTextDao(): RichTextDao
    abstract fun notesDao(): NotesDao
    abstract fun feedHStoryPostCrossRefDao(): FeedHStoryPostCrossRefDao
    abstract fun translationDao(): TranslationDao

    companion object {
        /**
         * File name of the on-disk database; a different name opens a new, empty database instead
         * of the existing file.
         */
        const val NAME = "test_app.db"
        /**
         * Raising this makes Room run the registered migrations on the next open. Destructive
         * fallback is set only for downgrades, so an upgrade with no migration path fails to open
         * instead of wiping data.
         */
        const val VERSION = 21

        /**
         * Each call builds a new database instance. fallbackToDestructiveMigrationOnDowngrade
         * drops and recreates every table when the installed file has a higher version than
         * VERSION, and the stored data is lost.
         */
        fun create(context: Context): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, NAME)
            .addMigrations(*dbMigrations())
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }
}
