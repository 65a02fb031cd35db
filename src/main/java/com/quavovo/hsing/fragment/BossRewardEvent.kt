package com.quavovo.hsing.fragment

import base.UiEvent
import org.json.JSONObject

/** The reward a world boss fight gave the user. */
class BossRewardEvent(val data: JSONObject) : UiEvent
