/*
 * Registers three fixed JSON routes on ApiStubServer, and only the slot route echoes a request
 * value.
 */
package apistub;

/**
 * Stand-in for the ad SDK's own server (com.my.adpoymer): the slot endpoint answers every slot
 * with "no fill" (a non-zero code and the message naming the slot), the config prefetch with no
 * configs, and the error report with ok.
 */
public class AdsRoutes {
    public static void register() {
        ApiStubServer.route("/v4/ad", (query, body) -> ApiStubServer.Response.json(
                "{\"code\":1,\"message\":\"广告位" + jsonText(query.get("spaceId")) + "暂无广告填充\",\"platforms\":[]}"));
        ApiStubServer.route("/v4/su", (query, body) -> ApiStubServer.Response.json("{\"status\":1,\"message\":\"no config\"}"));
        ApiStubServer.route("/v2/err", (query, body) -> ApiStubServer.Response.json("{\"status\":0}"));
    }

    private static String jsonText(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
