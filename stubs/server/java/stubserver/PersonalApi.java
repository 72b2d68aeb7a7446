package stubserver;

/**
 * Endpoints for the personal centre and the student card.
 */
public class PersonalApi {
    void register(StubServer s) {
    }
}
