package stubserver;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the outside weather service that the older home page asks (HttpUrlConfig.WEATHER,
 * telematics/v3/weather?location=longitude,latitude), which can't be had. It answers the weather
 * now of the nearest of the places in weather.json, in the form HomeFragment reads:
 * {status: "success", results: [{weather_data: [{date: "周一 (实时：20℃)", weather: "晴"}]}]}.
 */
public class WeatherApi {
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("weather.json");
        s.route("telematics/v3/weather", this::weather);
    }

    private Object weather(Request r) {
        String[] at = r.get("location").split(",");
        double lng = Double.parseDouble(at[0]);
        double lat = Double.parseDouble(at[1]);
        double east = Math.cos(Math.toRadians(lat));
        Map<String, Object> place = Collections.min(store.table("places"), Comparator.comparingDouble(p ->
                Math.pow(((Number) p.get("lat")).doubleValue() - lat, 2)
                        + Math.pow((((Number) p.get("lng")).doubleValue() - lng) * east, 2)));
        Map<String, Object> today = new LinkedHashMap<>();
        today.put("date", LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA)
                + " (实时：" + place.get("temp") + "℃)");
        today.put("weather", place.get("weather"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("results", Collections.singletonList(Collections.singletonMap("weather_data", Collections.singletonList(today))));
        return answer;
    }
}
