package com.quavovo.hsing.model;

/**
 * A zone the user can switch to, as the zone list ("GetZoneList") gives it.
 */
public class SwitchZone {
}
