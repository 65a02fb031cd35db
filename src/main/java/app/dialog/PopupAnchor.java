package app.dialog;

/** Where a tip's arrow points: at an anchor above the tip (TOP) or below it (BOTTOM). */
public enum PopupAnchor {
    TOP,
    BOTTOM
}
