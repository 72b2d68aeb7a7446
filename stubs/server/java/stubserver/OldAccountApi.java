package stubserver;

/**
 * Endpoints for the older log-in and registration screens.
 */
public class OldAccountApi {
    void register(StubServer s) {
    }
}
