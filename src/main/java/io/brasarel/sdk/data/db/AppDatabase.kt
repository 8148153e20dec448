package io.brasarel.sdk.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.brasarel.sdk.data.db.converters.*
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

@Database(
    entities = [ItemEntity::class, FeedEntity::class, PostEntity::class, HStoryEntity::class,
        FeedHStoryPostCrossRef::class, MemberEntity::class, PostReadStatus::class, ChatRoomEntity::class,
        ChatMessageEntity::class, UserInfoEntity::class, ReceiptEntity::class,
        ReactionEntity::class, MessageActionEntity::class,
        ChatTable::class, ChannelTable::class, MessagingModule::class,
        ChatMessageTranslationTable::class,
        FeedChatsCrossRef::class, RtPostEntity::class, NoteEntity::class
    ],
    version = AppDatabase.VERSION,
    exportSchema = true,
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(
        CallTypeConverter::class, CallStatsConverter::class, DateConverter::class,
        PostTypeConverter::class, FriendTypeConverter::class,
        MessageActionTypeConverter::class
)
internal abstract class AppDatabase : RoomDatabase() {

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
         * Renaming this opens a new, empty database file and leaves the old one in place.
         */
        const val NAME = "test_app.db"
        /**
         * Raise this when any entity changes. Every upgrade step from an older version needs a
         * migration in dbMigrations(), because without destructive fallback on upgrade Room throws
         * when no migration path exists.
         */
        const val VERSION = 20

        /**
         * Only a downgrade wipes and rebuilds the database. Upgrades always go through the
         * migrations.
         */
        fun create(context: Context): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, NAME)
            .addMigrations(*dbMigrations())
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }
}
