package com.quavovo.hsing.cp.models

/** The CP centre page of a couple, as the server answers it. */
class CPCenter
