package unnamed;

import java.util.Random;

/** Stand-in for the player's shuffle order: a permutation of the playlist drawn from its random source. */
public final class ShuffleOrder {
    public final Random random;
    public final int[] order;

    public ShuffleOrder(Random random) {
        this(random, new int[0]);
    }

    private ShuffleOrder(Random random, int[] order) {
        this.random = random;
        this.order = order;
    }

    /** A new order of count entries, shuffled from this order's random source. */
    public ShuffleOrder shuffled(int count) {
        int[] shuffled = new int[count];
        for (int i = 0; i < count; i++) {
            int j = random.nextInt(i + 1);
            shuffled[i] = shuffled[j];
            shuffled[j] = i;
        }
        return new ShuffleOrder(new Random(random.nextLong()), shuffled);
    }
}
