package unnamed;

/** A recorded change to the slot table, with the counts of int and object arguments it takes. */
public abstract class SlotOperation {
    public final int intArgs;
    public final int objectArgs;
    public final int extra;

    protected SlotOperation(int intArgs, int objectArgs, int extra) {
        this.intArgs = intArgs;
        this.objectArgs = objectArgs;
        this.extra = extra;
    }

    public abstract void execute(OperationArgs args, NodeApplier applier, SlotTableWriter writer, ChangeContext context, EffectHolder effects);
}
