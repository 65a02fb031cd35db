package com.quavovo.hsing.service;

/** A screen that follows the media player (MediaService.addPlayListener). */
public interface MediaServiceListener {
}
