package dealerserver;

/**
 * The table of the program's paths (/api3/..., /api2/..., /upload/upload2). Each area class
 * registers its own paths; every registered handler is wrapped in the session check: a call that
 * sends userguid must name a logged-in session, and an eId sent beside it must be that
 * session's employee.
 */
final class ApiRoutes {

    static final String IMAGE_PATH = "/upload/images/";
    /** A handler puts this key into its answer to have the server send it as Set-Cookie. */
    static final String SET_COOKIE = "__setCookie";
    /** A handler answers a web page (not JSON) by putting its HTML text under this key. */
    static final String HTML = "__html";

    private ApiRoutes() {
    }

    static void register(DealerServer server, Store store) {
        ApiBase[] areas = {
                new CarProfileApi(store),
                new EmployeeApi(store),
                new OrderApi(store),
                new ShopApi(store),
                new ContentApi(store),
                new CarUserApi(store),
                new CarCommentApi(store),
                new CarOrderApi(store),
                new CarBuyApi(store),
        };
        for (ApiBase area : areas) {
            area.register(server);
        }
    }
}
