package ok;

/** An API call that the server answered with an error: its code and message. */
public class ApiException extends RuntimeException {

    private final int code;
    private final String errorMessage;

    public ApiException(int code, String errorMessage) {
        super(code + " " + errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
