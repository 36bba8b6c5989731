package unnamed;

import java.net.Socket;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One merged class: a socket connection, or the analytics routing config.
 * As a connection: the socket and its close state (bit 1: output side closed, bit 2: input side
 * closed; the socket itself closes when both are).
 * As the analytics config: routes per event and per error, each with a default route for names
 * that have none.
 */
public final class Counter {
    public final Object socket;
    public final Object state;
    public final Object eventRoutes;
    public final Object defaultRoute;
    public final Object errorRoutes;
    public final Object defaultErrorRoute;

    public Counter(Socket socket) {
        this.socket = socket;
        this.state = new AtomicInteger();
        this.eventRoutes = null;
        this.defaultRoute = null;
        this.errorRoutes = null;
        this.defaultErrorRoute = null;
    }

    public Counter(Map<String, RouteFilter> eventRoutes, RouteFilter defaultRoute, Map<String, RouteFilter> errorRoutes, RouteFilter defaultErrorRoute) {
        this.socket = null;
        this.state = null;
        this.eventRoutes = eventRoutes;
        this.defaultRoute = defaultRoute;
        this.errorRoutes = errorRoutes;
        this.defaultErrorRoute = defaultErrorRoute;
    }
}
