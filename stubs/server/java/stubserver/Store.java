/*
 * table returns the live list, and where and find return the stored rows themselves. A caller that
 * changes them therefore changes the data directly, without going through insert.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data: named tables of rows (maps), in memory, seeded from plain JSON files
 * in stubserver/data/ ({"table": [{row}, ...], ...}). Writes change what later reads return;
 * {@link #reset()} goes back to the seed.
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final List<String> seeds = new ArrayList<>();

    /** Loads a seed file from stubserver/data/ and remembers it for {@link #reset()}. */
    public synchronized void load(String file) {
        if (!seeds.contains(file)) {
            seeds.add(file);
        }
        try (InputStream in = Store.class.getResourceAsStream("data/" + file)) {
            Map<String, List<Map<String, Object>>> data = StubServer.GSON.fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
                for (Map<String, Object> row : e.getValue()) {
                    table(e.getKey()).add(normalize(row));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed " + file, e);
        }
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        tables.clear();
        for (String f : new ArrayList<>(seeds)) {
            load(f);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose field equals the value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row; gives it the next numeric "id" when it has none. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) {
            long max = 0;
            for (Map<String, Object> r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(r.get("id"))));
                } catch (NumberFormatException ignored) {
                }
            }
            row.put("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String field, Object value) {
        return table(table).removeIf(r -> same(r.get(field), value));
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** A row as a new map, with only the given fields (a field missing in the row is null). */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            out.put(f, row == null ? null : row.get(f));
        }
        return out;
    }

    /** Gson reads every JSON number as a double: whole numbers become longs again. */
    @SuppressWarnings("unchecked")
    private static <T> T normalize(T value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return (T) Long.valueOf(((Double) value).longValue());
        }
        if (value instanceof Map) {
            ((Map<String, Object>) value).replaceAll((k, v) -> normalize(v));
        } else if (value instanceof List) {
            ((List<Object>) value).replaceAll(Store::normalize);
        }
        return value;
    }
}
