/*
 * Pairs a song item with user details as a mutable, Serializable value.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class QuickSingSongRecommend(
    //歌曲详情
    var song: SongFriendsCircleItem,
    //用户详情
    var user: UserInfo
) : Serializable
