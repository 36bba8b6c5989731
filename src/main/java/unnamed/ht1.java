package unnamed;

/** A modifier node; h is the coordinator it is attached to, null while detached. */
public class ht1 {
    public x02 h;
}
