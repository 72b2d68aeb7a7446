package stubserver;

/**
 * Endpoints for the child's location, custody area and track.
 */
public class MapApi {
    void register(StubServer s) {
    }
}
