package lj;

/** The party calls of the app's API. */
public interface PartyApi {
}
