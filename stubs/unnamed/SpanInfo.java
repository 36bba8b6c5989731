package unnamed;

/** Stand-in for the list toolkit's span of a staggered grid (part of the RecyclerView stand-in). */
public final class SpanInfo {
}
