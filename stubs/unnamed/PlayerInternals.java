package unnamed;

/** Stand-in for the player's internals (part of the player stand-in): its core and event queue. */
public final class PlayerInternals {
    public final Core core;

    public PlayerInternals(EventQueue eventQueue) {
        this.core = new Core(eventQueue);
    }

    public static final class Core {
        public final EventQueue eventQueue;

        Core(EventQueue eventQueue) {
            this.eventQueue = eventQueue;
        }
    }
}
