/*
 * Describes a ranking list and its sub-type, with Moshi @Json names mapping snake_case keys to
 * camelCase properties.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class SubRankData(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "list_name")
    val listName: String = "",
    @Json(name = "list_sub_type")
    val listSubType: Int = 0,
    @Json(name = "list_type")
    val listType: Int = 0,
    @Json(name = "list_type_name")
    val listTypeName: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "open")
    val isOpen: Boolean = false,
    @Json(name = "ranking")
    val ranking: Int = 0,
    @Json(name = "ranking_desc")
    val rankingDesc: String = "",
    @Json(name = "son")
    val son: List<Son>? = null
)
