package io.brasarel.sdk.data.types

import io.brasarel.sdk.types.DB

typealias ChatType = DB.ChatType

typealias ChatAccessType = DB.ChatAccessType

/** A member's access in a chat. */
typealias ChatAccess = DB.MemberAccess
