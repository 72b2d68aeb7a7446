package stubserver;

/**
 * Endpoints for the remaining screens (check-in activities, quality report, settings, notices).
 */
public class MoreApi {
    void register(StubServer s) {
    }
}
