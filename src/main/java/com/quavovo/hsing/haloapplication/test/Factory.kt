package com.quavovo.hsing.haloapplication.test

/** One page of the test screen's entries, and how many there are in all. */
data class Factory(val list: List<Any>, val total: Int)
