package stubserver;

/**
 * Stand-in backend: a refused request. The server answers it inside the API's envelope (HTTP status
 * stays 200): code 400 bad parameter, 403 needs login, 404 unknown record or route, 500 rule
 * violation; msg is what the app toasts.
 */
public class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    private final int mCode;

    public ApiError(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public static ApiError bad(String msg) {
        return new ApiError(400, msg);
    }

    public static ApiError login() {
        return new ApiError(403, "请先登录");
    }

    public static ApiError notFound(String msg) {
        return new ApiError(404, msg);
    }

    public static ApiError fail(String msg) {
        return new ApiError(500, msg);
    }
}
