package stubserver;

/**
 * Endpoints for the gift shop.
 */
public class MallApi {
    void register(StubServer s) {
    }
}
