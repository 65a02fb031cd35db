package ej;

/** The main screen's calls of the app's API (built over the app's Retrofit client by MainApiModule). */
public interface MainApi {
}
