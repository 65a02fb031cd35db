package com.quavovo.hsing.fragment

import base.UiEvent
import org.json.JSONObject

/** The result of a world boss fight. */
class BossResultEvent(val data: JSONObject) : UiEvent
