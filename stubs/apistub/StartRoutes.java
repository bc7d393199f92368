/*
 * Reads the property again on every request.
 */
package apistub;

/**
 * The start config endpoint of the API stand-in: answers the config tag from its setting, the
 * system property "api.review" (1 = review mode, the default 0 = normal mode).
 */
public class StartRoutes {
    static void register() {
        ApiStubServer.route("app/config", (query, body) -> ApiStubServer.Response.json(
                "{\"code\":0,\"code_msg\":\"ok\",\"data\":{\"configtag\":" + Integer.getInteger("api.review", 0) + "}}"));
    }
}
