package stubserver;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Stand-in for the outside update feed that 我的 → 版本更新 asks (HttpUrlConfig.UPDATE, update.php),
 * which can't be had. It answers the newest of the versions in update.json (the highest
 * versionCode) in the form UpdateChecker reads: {versionCode, updateMessage, url}, the url being
 * the version's path on this server.
 */
public class UpdateApi {
    void register(StubServer s) {
        s.store.load("update.json");
        s.route("update.php", r -> {
            Map<String, Object> newest = Collections.max(s.store.table("versions"),
                    Comparator.comparingLong(v -> ((Number) v.get("versionCode")).longValue()));
            Map<String, Object> answer = Store.pick(newest, "versionCode", "updateMessage");
            answer.put("url", "http://" + r.host + newest.get("url"));
            return answer;
        });
    }
}
