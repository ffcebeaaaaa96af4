// Part of the stand-in for the app's backend: its state, in memory, seeded from a plain JSON file.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed file is one JSON object; each array in it is a table of rows (JSON objects), e.g.
 * "members". Rows are changed in place by the handlers; ids are strings.
 */
public final class State {
    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** token -> member id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** file id -> bytes, served at /files/{id} */
    public final Map<String, StoredFile> files = new HashMap<>();
    private long lastId = 1000;
    /** When the state was loaded from the seed: the server's start, from which a seeded unpaid order's pay window runs. */
    public final long started = System.currentTimeMillis();

    static State load(Path seed) throws IOException {
        State state = new State();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = state.table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
        return state;
    }

    /** The rows of a table (created empty if the seed has none). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return row;
        }
        return null;
    }

    /** A new unique id (as the app's beans read ids: strings). */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    public JsonObject memberByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("members", "id", id);
    }

    public String storeFile(String contentType, byte[] bytes) {
        String id = nextId();
        files.put(id, new StoredFile(contentType, bytes));
        return id;
    }
}
