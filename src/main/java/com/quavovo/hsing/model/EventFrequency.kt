package com.quavovo.hsing.model

import java.io.Serializable

/** How often H5 dialogs may show on events. */
class EventFrequency : Serializable
