/*
 * Immutable value holding a long currentTime and a non-null imgUrl, compared, hashed and printed
 * field by field. The no-argument constructor goes through the mask constructor with mask 3, so
 * both bits pick defaults and it yields currentTime 0 and an empty imgUrl.
 */
package com.quavovo.hsing.function.gift.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftWidgetState {
  private final long currentTime;

  private final String imgUrl;

  public GiftWidgetState() {
    this(0L, null, 3, null);
  }

  public GiftWidgetState(long currentTime, String imgUrl) {
    // imgUrl must be non-null; a null throws here before any field is set.
    Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
    this.currentTime = currentTime;
    this.imgUrl = imgUrl;
  }

  // Default-argument constructor: mask bit 1 defaults currentTime, bit 2 defaults imgUrl
  public GiftWidgetState(long currentTime, String imgUrl, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0L : currentTime, (mask & 2) != 0 ? "" : imgUrl);
  }

  public final long getCurrentTime() {
    return this.currentTime;
  }

  public final String getImgUrl() {
    return this.imgUrl;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof GiftWidgetState)) return false;
    GiftWidgetState that = (GiftWidgetState)other;
    if (this.currentTime != that.currentTime) return false;
    if (!Intrinsics.areEqual(this.imgUrl, that.imgUrl)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Example: currentTime 2 gives Long.hashCode 2, so the result is 62 plus imgUrl's hash, with
    // int overflow simply wrapping.
    return Long.hashCode(this.currentTime) * 31 + this.imgUrl.hashCode();
  }

  @Override
  public String toString() {
    return "GiftWidgetState(currentTime=" + this.currentTime + ", imgUrl=" + this.imgUrl + ")";
  }
}
