package dealerserver;

/**
 * Thrown by a handler to answer {error: code, message: message, results: null}.
 * Code 1 is a plain refusal (unknown id, wrong password, wrong state...); code 2 means the
 * userguid does not belong to a logged-in session.
 */
public class ApiError extends RuntimeException {

    public static final int FAIL = 1;
    public static final int SESSION = 2;

    public final int code;

    public ApiError(String message) {
        this(FAIL, message);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
