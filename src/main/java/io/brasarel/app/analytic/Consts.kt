/*
 * Declares the fixed string names used for analytics screens, screen and event parameters, user
 * properties, events, item types and reactions, plus a session length in milliseconds.
 */
package io.brasarel.app.analytic

// Screens
internal const val TRACKING_SCREEN_WELCOME = "Welcome"
const val TRACKING_SCREEN_LOGIN = "Login"
const val TRACKING_SCREEN_CHANNELS = "ChannelList"
/**
 * Values need not match the constant names: the feed screen is reported as NewsTab.
 */
const val TRACKING_SCREEN_FEED = "NewsTab"
const val TRACKING_SCREEN_CHATS = "ChatsTab"
const val TRACKING_SCREEN_CHAT_CREATE = "ChatCreate"
const val TRACKING_SCREEN_CHAT = "Chat"
const val TRACKING_SCREEN_CHAT_MEMBERS = "ChatParticipants"
const val TRACKING_SCREEN_STORIES = "StoriesTab"
/**
 * Post detail screens are reported as ItemDetail.
 */
const val TRACKING_SCREEN_POST = "ItemDetail"
const val TRACKING_SCREEN_NOTIFICATIONS = "NotificationsTab"
const val TRACKING_SCREEN_PINNED = "PinnedTab"
const val TRACKING_SCREEN_SETTINGS = "Settings"
const val TRACKING_SCREEN_PROFILE_EDIT = "ProfileEdit"
const val TRACKING_SCREEN_2FA_SETUP = "TwoFaSetup"
const val TRACKING_SCREEN_2FA_VERIFY = "TwoFaVerification"
const val TRACKING_SCREEN_2FA_RECOVERY = "TwoFaRecovery"
const val TRACKING_SCREEN_STORY = "StoryDetail"

// Screen params
const val TRACKING_PARAM_CHANNEL_ID = "channel_id"
const val TRACKING_PARAM_CHANNEL_NAME = "channel_name"
/**
 * Shares the value cur_channel_id with TRACKING_USER_PARAM_CHANNEL_ID, so both produce the same
 * key.
 */
const val TRACKING_PARAM_CHANNEL_ID_OLD= "cur_channel_id"
const val TRACKING_PARAM_MIX_ID = "mix_id"
/**
 * Reported under mix_title, not mix_name.
 */
const val TRACKING_PARAM_MIX_NAME = "mix_title"
const val TRACKING_PARAM_PUSH_ID = "push_id"
const val TRACKING_PARAM_PUSH_FROM = "push_from"
const val TRACKING_PARAM_SESSION_ID = "session_id"

// User params
const val TRACKING_USER_PARAM_USER_ID = "brasarel_user_id"
const val TRACKING_USER_PARAM_CHANNEL_ID = "cur_channel_id"
const val TRACKING_USER_PARAM_CHANNEL_NAME = "cur_channel_name"

// Screen events (user actions)
const val TRACKING_EVENT_SING_UP = "sign_up"
const val TRACKING_EVENT_LOGOUT = "logout"
const val TRACKING_EVENT_LOGIN = "login"

/**
 * Channel switches are reported as channel_selected.
 */
const val TRACKING_EVENT_SWITCH_CHANNEL = "channel_selected"
const val TRACKING_EVENT_PUSH_OPEN = "push_open"
const val TRACKING_EVENT_OPEN_POST = "click_open_article"
/**
 * Story opens are reported with the mix wording, click_open_mix.
 */
const val TRACKING_EVENT_OPEN_STORY = "click_open_mix"
const val TRACKING_EVENT_POST_REACTION = "post_reaction"

// event params
const val TRACKING_PARAM_POST_ID = "item_id"
const val TRACKING_PARAM_POST_TITLE = "item_title"
const val TRACKING_PARAM_POST_URL = "item_url"
const val TRACKING_PARAM_STORY_ID = "story_id"
const val TRACKING_PARAM_STORY_NAME = "story_name"


/**
Session duration in ms.
 */
const val TRACKING_SESSION_DURATION = 10 * 60 * 1000

// Event params
const val TRACKING_PARAM_USER_DEMO = "user_demo"
/**
 * A separate key from TRACKING_USER_PARAM_USER_ID, whose value is brasarel_user_id rather than
 * user_id.
 */
const val TRACKING_PARAM_USER_ID = "user_id"

/**
 * An engagement target value; the engagement event and its target and duration keys follow.
 */
const val TRACKING_ENGAGEMENT_STORY = "engagement_story"
const val TRACKING_EVENT_SCREEN_ENGAGEMENT = "screen_engagement"
const val TRACKING_PARAM_ENGAGEMENT_TARGET = "engagement_target"
const val TRACKING_PARAM_DURATION = "duration"
const val TRACKING_PARAM_POST_TYPE = "item_type"
const val TRACKING_PARAM_POST_DESCRIPTION = "item_description"

const val TRACKING_ITEM_TEXT = "text"
const val TRACKING_ITEM_AUDIO = "audio"
const val TRACKING_ITEM_VIDEO = "video"
const val TRACKING_ITEM_RICK_TEXT = "rich_text"
const val TRACKING_ITEM_IMAGE = "image"
const val TRACKING_ITEM_PDF = "pdf"
/**
 * Social items are reported with the value quote.
 */
const val TRACKING_ITEM_SOCIAL = "quote"
const val TRACKING_ITEM_ARTICLE = "article"
const val TRACKING_ITEM_THREAD = "thread"

/**
 * Every reaction value starts with reaction_; for example, reaction_like.
 */
const val TRACKING_REACTION_LIKE = "reaction_like"
const val TRACKING_REACTION_LOVE = "reaction_love"
const val TRACKING_REACTION_HAHA = "reaction_haha"
const val TRACKING_REACTION_WOW = "reaction_wow"
const val TRACKING_REACTION_SAD = "reaction_sad"
const val TRACKING_REACTION_ANGRY = "reaction_angry"
