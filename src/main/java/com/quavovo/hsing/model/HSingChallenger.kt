package com.quavovo.hsing.model

import java.io.Serializable

/**
 *描述：K歌房挑战排行榜用户信息
 */
data class HSingChallenger(
    /**歌曲信息*/
    var music:Song,
    /**用户信息*/
    var user:UserInfo?=null,
    /**挑战的歌曲*/
    var song:SongFriendsCircleItem?=null,
    /**排名*/
    var rank:Int?=null,
    /**分数*/
    var mScore:Int,
    /**我的排名*/
    var mRank:Int,
    /*是否歌主*/
    var is_author:Boolean?=null,
    /*是否换歌 */
    var song_changed:Boolean?=null,
    /**我的歌曲信息*/
    var mSong:SongFriendsCircleItem?=null,
    /**我的挑战等级信息*/
    var my_level_info:ChallengerLevel,
    /**当前排行等级信息*/
    var level_info: ChallengerLevel?=null,
    /**挑战中玩家的歌曲状态*/
    var song_status:Int?=0,
):Serializable
