package stubserver;

/**
 * Endpoints for evaluation, honours and the parents' share circle (older screens).
 */
public class EvaluationApi {
    void register(StubServer s) {
    }
}
