package unnamed;

/** Stand-in for a playlist entry of the player: its source and a uid of its own. */
public final class xr1 {
    public final sm a;
    public final Object b = new Object();
    public final boolean c;

    public xr1(sm source, boolean useLazyPreparation) {
        this.a = source;
        this.c = useLazyPreparation;
    }
}
