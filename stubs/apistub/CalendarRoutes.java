/*
 * Reads the data file again on every request, so edits show without a restart. A missing timestamp
 * means second 0, and the year of that instant in the local zone picks the entry.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

/**
 * The calendar tab's endpoint of the API stand-in: calendar/vacations?timestamp=seconds answers
 * the rest (isfetival 1) and make-up work (isfetival 2) days of that timestamp's year from the
 * data file stubs/apistub/vacations.json; a year not in the file has none.
 */
public class CalendarRoutes {
    private static final String DATA = "stubs/apistub/vacations.json";

    static void register() {
        ApiStubServer.route("calendar/vacations", (query, body) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(query.getOrDefault("timestamp", "0")) * 1000);
            JsonArray days = load().getAsJsonArray(String.valueOf(calendar.get(Calendar.YEAR)));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("code_msg", "ok");
            answer.add("data", days == null ? new JsonArray() : days);
            return ApiStubServer.Response.json(answer.toString());
        });
    }

    private static JsonObject load() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, JsonObject.class);
    }
}
