package stubserver;

/**
 * Endpoints for the class circle and growth tabs.
 */
public class CircleApi {
    void register(StubServer s) {
    }
}
