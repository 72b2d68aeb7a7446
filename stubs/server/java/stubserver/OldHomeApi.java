package stubserver;

/**
 * Endpoints for the older home page (HomeFragment) and its feature grid.
 */
public class OldHomeApi {
    void register(StubServer s) {
    }
}
