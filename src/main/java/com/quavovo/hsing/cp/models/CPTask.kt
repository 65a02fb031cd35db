package com.quavovo.hsing.cp.models

/** A task of a room's CP panel. */
class CPTask
