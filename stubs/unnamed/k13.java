package unnamed;

import java.util.Random;

/** Stand-in for the player's shuffle order: a permutation of the playlist drawn from its random source. */
public final class k13 {
    public final Random a;
    public final int[] order;

    public k13(Random random) {
        this(random, new int[0]);
    }

    private k13(Random random, int[] order) {
        this.a = random;
        this.order = order;
    }

    /** A new order of count entries, shuffled from this order's random source. */
    public k13 a(int count) {
        int[] shuffled = new int[count];
        for (int i = 0; i < count; i++) {
            int j = a.nextInt(i + 1);
            shuffled[i] = shuffled[j];
            shuffled[j] = i;
        }
        return new k13(new Random(a.nextLong()), shuffled);
    }
}
