package pk;

import error.message.NetworkErrorMessageResolver;

/** The API calls' shared parts: the resolver that turns their failures into messages. */
public final class ApiManager {

    public static final Companion Companion = new Companion();

    private final ErrorMessageResolver errorParser = new NetworkErrorMessageResolver();

    public ErrorMessageResolver getErrorParser() {
        return errorParser;
    }

    public static final class Companion {
        private final ApiManager instance = new ApiManager();

        private Companion() {
        }

        public ApiManager getInstance() {
            return instance;
        }
    }
}
