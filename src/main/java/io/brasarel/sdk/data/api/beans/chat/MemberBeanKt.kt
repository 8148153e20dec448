/*
 * Converts a chat member bean into the domain Member, turning a missing name or email into an
 * empty string and a missing deleted flag into false.
 */
package io.brasarel.sdk.data.api.beans.chat

import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.domain.entity.Member

fun MemberBean.asMember() = Member(
    id,
    name ?: "",
    email ?: "",
    avatar,
    deleted ?: false,
    when (access) {
        MemberBean.Access.Admin -> ChatAccess.Admin
        MemberBean.Access.Member -> ChatAccess.Member
        MemberBean.Access.Reader -> ChatAccess.Reader
        MemberBean.Access.Banned -> ChatAccess.Banned
        MemberBean.Access.None -> ChatAccess.None
        // A missing access level is treated the same as an explicit None.
        null -> ChatAccess.None
    }
)
