/*
 * Reads the data file again on every request. The Name from the request always replaces the
 * entry's own, and a missing name means the empty-string key.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The festival endpoint of the API stand-in: Calendar/FestivalInfo?name=... answers the named
 * festival's detail (Name, Descption, Detail, ShareTxt) from the data file
 * stubs/apistub/festival_info.json; a festival not in the file gets its name and empty texts.
 */
public class FestivalRoutes {
    private static final String DATA = "stubs/apistub/festival_info.json";

    static void register() {
        ApiStubServer.route("Calendar/FestivalInfo", (query, body) -> {
            String name = query.getOrDefault("name", "");
            JsonObject detail = new JsonObject();
            detail.addProperty("Descption", "");
            detail.addProperty("Detail", "");
            detail.addProperty("ShareTxt", "");
            JsonObject known = load().getAsJsonObject(name);
            if (known != null) {
                detail = known.deepCopy();
            }
            detail.addProperty("Name", name);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("code_msg", "ok");
            answer.add("data", detail);
            return ApiStubServer.Response.json(answer.toString());
        });
    }

    private static JsonObject load() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, JsonObject.class);
    }
}
