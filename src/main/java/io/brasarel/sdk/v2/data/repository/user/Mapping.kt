/*
 * Builds the JSON body for a profile update from a ProfileUpdateEntity. Each non-null field
 * becomes a property and null fields are left out. The image id comes from the caller's argument,
 * not from the entity. The finished body is passed to printToLog with the tag
 * "UpdateProfileRequest" before it is returned.
 */
package io.brasarel.sdk.v2.data.repository.user

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.brasarel.sdk.printToLog
import io.brasarel.sdk.v2.domain.entities.ProfileUpdateEntity

internal fun ProfileUpdateEntity.toBody(nullableMediaId: Long?): JsonObject {

    val body = JsonObject()
    // Blank strings are sent as JSON null
    val wrapStringOrNull = { text: String -> if (!text.isBlank()) JsonPrimitive(text) else JsonNull.INSTANCE }
    // Name, bio, phone, department and position use this plain wrapper, so blank text is still
    // sent as a string.
    val wrapString = { text: String -> JsonPrimitive(text) }

    val field = userName
    if (field != null) body.add("screenName", wrapString(field))
    val field1 = userBio
    if (field1 != null) body.add("bio", wrapString(field1))
    val field2 = userPhone
    if (field2 != null) body.add("phone", wrapString(field2))
    val field3 = userDepartment
    if (field3 != null) body.add("department", wrapString(field3))
    val field4 = userPosition
    if (field4 != null) body.add("position", wrapString(field4))
    // Sent as a number, so 42 gives "imageId": 42, and null leaves the key out.
    if (nullableMediaId != null) body.addProperty("imageId", nullableMediaId)
    val field5 = userLocation
    // Location is nested. "Paris" gives {"location":{"text":"Paris"}}, and "  " gives
    // {"location":{"text":null}}.
    if (field5 != null) {
        val nestedBody = JsonObject()
        nestedBody.add("text", wrapStringOrNull(field5))
        body.add("location", nestedBody)
    }

    val nestedBody = JsonObject()
    val field6 = linkFacebook
    if (field6 != null) nestedBody.add("facebook", wrapStringOrNull(field6))
    val field7 = linkInstagram
    if (field7 != null) nestedBody.add("instagram", wrapStringOrNull(field7))
    val field8 = linkYoutube
    if (field8 != null) nestedBody.add("youtube", wrapStringOrNull(field8))
    val field9 = linkTiktok
    if (field9 != null) nestedBody.add("tiktok", wrapStringOrNull(field9))
    val field10 = linkTwitter
    if (field10 != null) nestedBody.add("twitter", wrapStringOrNull(field10))
    val field11 = linkSnapchat
    if (field11 != null) nestedBody.add("snapchat", wrapStringOrNull(field11))
    val field12 = linkLinkedIn
    if (field12 != null) nestedBody.add("linkedin", wrapStringOrNull(field12))
    // "links" is added even when no link is set, giving an empty object {}.
    body.add("links", nestedBody)

    body.toString().printToLog("UpdateProfileRequest")
    return body
}
