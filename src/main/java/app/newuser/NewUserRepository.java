package app.newuser;

/** The new-user dialog's data, one for each new-user view model. */
public class NewUserRepository {
    public NewUserRepository() {
    }
}
