package gk;

/** The backpack calls of the app's API. */
public interface BackpackApi {
}
