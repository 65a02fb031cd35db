package nj;

import oj.PersonalApi;

/** The user space's data, through the personal calls of the app's API. */
public class UserSpaceRepository {
    private final PersonalApi api;

    public UserSpaceRepository(PersonalApi api) {
        this.api = api;
    }
}
