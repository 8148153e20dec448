/*
 * Builds and recognises channel names made of a fixed prefix, a numeric id and, for some kinds, a
 * suffix, and turns names back into ids. Each object implements IDescriptor the same way:
 * descriptor() concatenates, match() tests an anchored regex, and raw() strips the fixed parts and
 * parses what is left as a Long. Several kinds share the "chat." prefix, so only the regex, not
 * the prefix, tells them apart.
 */
package io.brasarel.sdk.messaging

import java.util.regex.Pattern

object Descriptor {

    /**
     * Channel descriptor helper
     */
    interface IDescriptor {
        fun descriptor(id: Long): String
        /**
         * The key is not checked, so a non-numeric key yields a name that match() rejects.
         */
        fun descriptor(key: String): String
        fun match(key: String): Boolean
        /**
         * Throws NumberFormatException when the text left after stripping is not a decimal Long.
         */
        fun raw(descriptor: String): Long
    }

    /**
     * Channel descriptor helper for user's dedicated channels
     */
    val USER = object : IDescriptor {
        private val PREFIX = "user-service."
        val REGEX = Pattern.compile("^user-service\\.\\d+$")

        override fun descriptor(id: Long) = "$PREFIX$id"
        override fun descriptor(key: String) = "$PREFIX$key"

        // The regex is anchored at both ends, so find() only succeeds on a whole match:
        // "user-service.42" is true, "user-service.42x" is false.
        override fun match(key: String) = REGEX.matcher(key).find()
        // Removes every occurrence of the prefix before parsing, e.g. "user-service.42" becomes
        // "42" and then 42.
        override fun raw(descriptor: String): Long = descriptor.replace(PREFIX, "").toLong()
    }
    /**
     * Channel descriptor helper for channel's dedicated channels
     */
    val CHANNEL = object : IDescriptor {
        private val PREFIX = "channel-service."
        val REGEX = Pattern.compile("^channel-service\\.\\d+$")

        override fun descriptor(id: Long) = "$PREFIX$id"
        override fun descriptor(key: String) = "$PREFIX$key"

        override fun match(key: String) = REGEX.matcher(key).find()
        override fun raw(descriptor: String): Long = descriptor.replace(PREFIX, "").toLong()
    }

    /**
     * Channel descriptor helper for chat's dedicated channels
     */
    val CHAT = object : IDescriptor {
        private val PREFIX = "chat."
        // Requires digits up to the end, so "chat.5-pnpres" and "chat.5.changes" share this prefix
        // but do not match CHAT.
        val REGEX = Pattern.compile("^chat\\.\\d+$")

        override fun descriptor(id: Long) = "$PREFIX$id"
        override fun descriptor(key: String) = "$PREFIX$key"

        override fun match(key: String) = REGEX.matcher(key).find()
        override fun raw(descriptor: String): Long = descriptor.replace(PREFIX, "").toLong()
    }

    /**
     * Channel descriptor helper for chat's dedicated presence channels
     */
    val CHAT_PRESENCE = object : IDescriptor {
        private val PREFIX = "chat."
        private val SUFFIX = "-pnpres"
        // Matches names such as "chat.5-pnpres", where the suffix follows the id directly.
        val REGEX = Pattern.compile("^chat\\.\\d+-pnpres$")

        override fun descriptor(id: Long) = "$PREFIX$id${SUFFIX}"
        override fun descriptor(key: String) = "$PREFIX$key${SUFFIX}"

        override fun match(key: String) = REGEX.matcher(key).find()
        override fun raw(descriptor: String): Long = throw NotImplementedError()
    }

    val CHAT_RECEIPTS = object : IDescriptor {
        private val PREFIX = "read-receipts."
        val REGEX = Pattern.compile("^read-receipts\\.\\d+$")

        override fun descriptor(id: Long) = "$PREFIX$id"
        override fun descriptor(key: String) = "$PREFIX$key"

        override fun match(key: String) = REGEX.matcher(key).find()
        override fun raw(descriptor: String): Long = descriptor.replace(PREFIX, "").toLong()
    }

    val CHAT_CHANGES = object : IDescriptor {
        private val PREFIX = "chat."
        private val SUFFIX = ".changes"
        val REGEX = Pattern.compile("^chat\\.\\d+.changes$")

        override fun descriptor(id: Long) = "$PREFIX$id${SUFFIX}"
        override fun descriptor(key: String) = "$PREFIX$key${SUFFIX}"

        override fun match(key: String) = REGEX.matcher(key).find()
        // Strips both the prefix and the suffix, e.g. "chat.7.changes" becomes "7" and then 7.
        override fun raw(descriptor: String): Long = descriptor.replace(PREFIX, "").replace(SUFFIX, "").toLong()
    }
}
