package io.brasarel.sdk.v2.types

/**
 * The kinds of story items; raw is the "type" value the server sends.
 */
enum class PostType(val raw: String) {
    Article("article"),
    Social("quote"),
    Gallery("image"),
    Video("video"),
    Audio("audio"),
    Text("editorial"),
    Pdf("pdf"),
    Thread("thread"),
    RichText("post"),
}
