package com.quavovo.hsing.ui.community.model

/** The server's answer to a find-friends page. */
class FindFriendsResponse
