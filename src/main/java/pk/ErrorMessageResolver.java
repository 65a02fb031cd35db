package pk;

/** Turns a failure of an API call into the message shown to the user. */
public interface ErrorMessageResolver {

    String getErrorMessage(Throwable throwable);
}
