package io.brasarel.details.richtext.adapter

private val facebookRegex = Regex("^(http|https)://(www\\.)?(facebook|fb)\\.com/(.*)?$")

private val instagramRegex = Regex("^(http|https)://(www\\.)?(instagram\\.com|instagr\\.am)/(.*)$")

private val twitterRegex = Regex("^(http|https)://(www\\.)?(twitter\\.com|t\\.co)/(.*)?$")

fun String.isFacebookLink(): Boolean {
    return matches(facebookRegex)
}

fun String.isInstagramLink(): Boolean {
    return matches(instagramRegex)
}

fun String.isTwitterLink(): Boolean {
    return matches(twitterRegex)
}
