package unnamed;

import java.util.Map;

import kotlin.reflect.KClass;

/** An HTTP request as the call layer sees it: the tags attached to it, keyed by their type. */
public final class HttpRequest {
    public final Tags tags;

    public HttpRequest(Map<KClass<?>, ?> tags) {
        this.tags = new Tags(tags);
    }

    public static final class Tags {
        private final Map<KClass<?>, ?> byType;

        Tags(Map<KClass<?>, ?> byType) {
            this.byType = byType;
        }

        /** The tag attached under type, or null. */
        public Object tagFor(KClass<?> type) {
            return byType.get(type);
        }
    }
}
