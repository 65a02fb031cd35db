package ok;

/** Tells the server's API errors from other failures. */
public final class ApiExceptions {

    private ApiExceptions() {
    }

    public static boolean isApiException(Throwable throwable) {
        return throwable instanceof ApiException;
    }
}
