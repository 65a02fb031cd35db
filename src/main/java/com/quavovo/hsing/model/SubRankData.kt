package com.quavovo.hsing.model

import rg.e_2

/**
 * Every property has a default, so this can be built without arguments. Note that son defaults to
 * null rather than an empty list.
 */
data class SubRankData(
    @e_2(name = "date")
    val date: String = "",
    @e_2(name = "list_name")
    val listName: String = "",
    @e_2(name = "list_sub_type")
    val listSubType: Int = 0,
    @e_2(name = "list_type")
    val listType: Int = 0,
    @e_2(name = "list_type_name")
    val listTypeName: String = "",
    @e_2(name = "name")
    val name: String = "",
    @e_2(name = "open")
    val isOpen: Boolean = false,
    @e_2(name = "ranking")
    val ranking: Int = 0,
    @e_2(name = "ranking_desc")
    val rankingDesc: String = "",
    @e_2(name = "son")
    val son: List<Son>? = null
)
