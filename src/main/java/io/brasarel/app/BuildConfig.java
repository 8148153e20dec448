package io.brasarel.app;

/**
 * The build's settings for this app, as Gradle generates them from the flavour's buildConfigFields.
 */
public final class BuildConfig {
  public static final String VERSION_NAME = "1.0";
  /** The API server; ConfigurationImpl lets the brasarel.api_host system property replace it. */
  public static final String API_HOST = "http://localhost:8089";

  // Sign-in: e-mail and password, the demo account, registration on the web page, no Google or Facebook sign-in.
  public static final boolean AUTH_GOOGLE = false;
  public static final boolean AUTH_FACEBOOK = false;
  public static final boolean AUTH_FREE_ENABLED = true;
  public static final boolean AUTH_FREE_AT_START = false;
  public static final boolean AUTH_BY_URL = true;
  public static final boolean AUTH_BY_EMAIL = false;

  // Content
  public static final boolean PINNED_ADD_BUTTON = true;
  public static final boolean SHARING_IMAGES = true;
  public static final boolean CONTENT_TIMESTAMPS_ABSOLUTE = false;
  public static final boolean POST_READ_STATUS = true;
  public static final boolean POSTED_IN_HEADERS = true;

  // Chat
  public static final boolean CHAT_ENABLED = true;
  public static final boolean CHAT_ALLOW_CREATE_CHAT = true;
  public static final boolean CHAT_VISIBLE_FOR_DEMO = false;
  public static final boolean SHOW_USERS_EMAILS = true;

  // Tabs of the main screen and their order
  public static final boolean TAB_FEED_ENABLED = true;
  public static final int TAB_FEED_POSITION = 0;
  public static final boolean TAB_STORIES_ENABLED = true;
  public static final int TAB_STORIES_POSITION = 1;
  public static final boolean TAB_STORIES2_ENABLED = false;
  public static final int TAB_STORIES2_POSITION = 2;
  public static final boolean TAB_PINNED_ENABLED = true;
  public static final int TAB_PINNED_POSITION = 3;
  public static final boolean TAB_CHATS_ENABLED = true;
  public static final int TAB_CHATS_POSITION = 4;
  public static final boolean TAB_NOTES_ENABLED = true;
  public static final int TAB_NOTES_POSITION = 5;

  // Profile editing
  public static final boolean EDIT_USER_PROFILE = true;
  public static final boolean EDIT_NAME = true;
  public static final boolean EDIT_BIO = true;
  public static final boolean EDIT_EMAIL = false;
  public static final boolean EDIT_PHONE = true;
  public static final boolean EDIT_POSITION = true;
  public static final boolean EDIT_DEPARTMENT = true;
  public static final boolean EDIT_LOCATION = true;
  public static final boolean EDIT_FACEBOOK = true;
  public static final boolean EDIT_INSTAGRAM = true;
  public static final boolean EDIT_YOUTUBE = true;
  public static final boolean EDIT_TIKTOK = true;
  public static final boolean EDIT_TWITTER = true;
  public static final boolean EDIT_SNAPCHAT = true;
  public static final boolean EDIT_LINKEDIN = true;
}
