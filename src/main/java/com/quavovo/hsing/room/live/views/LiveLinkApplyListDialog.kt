package com.quavovo.hsing.room.live.views

/**
 * The anchor's link calls while a viewer is linked: the linked viewers with their end, as
 * LiveLinkStateDialog lists them (an application itself is answered in the room's question).
 */
class LiveLinkApplyListDialog : LiveLinkStateDialog()
