package unnamed;

/** The companion of the node coordinator (x02.c0). */
public final class bn1 {
}
