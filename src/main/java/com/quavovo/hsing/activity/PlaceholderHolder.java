/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.quavovo.hsing.activity;

public final class PlaceholderHolder {

}
