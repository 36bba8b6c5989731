/*
 * Slot-table operation that takes two object arguments. It opens the writer, stores the anchor's
 * resolve result for the value (object 0) at the anchor (object 1), and closes the writer.
 * INSTANCE is the shared instance, built with 0, 2 and 1.
 */
package unnamed;

public final class ValueStoreOp extends SlotOperation {
    public static final ValueStoreOp INSTANCE = new ValueStoreOp(0, 2, 1);

    public ValueStoreOp(int intArgs, int objectArgs, int extra) {
        super(intArgs, objectArgs, extra);
    }

    @Override
    public final void execute(OperationArgs inputs, NodeApplier keyBlock, SlotTableWriter buffer,
            ChangeContext keySize, EffectHolder keyValues) {
        SlotAnchor property = (SlotAnchor) inputs.getObject(1);
        ValueHolder value = (ValueHolder) inputs.getObject(0);
        buffer.open();
        // value must not be null; getClass throws before anything is written, though the writer is
        // already open.
        value.getClass();
        buffer.setValue(property, property.resolve(value));
        buffer.close();
    }
}
