package com.quavovo.hsing.room.live.views

/**
 * The link calls that the anchor's link button (while a viewer is linked) and a viewer's mic open:
 * the linked viewers with their end, and a viewer's application, as LiveLinkStateDialog lists them
 * (an application itself is answered in the room's question).
 */
class LiveLinkApplyListDialog : LiveLinkStateDialog()
