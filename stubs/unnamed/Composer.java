package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the UI toolkit's composer (the runtime the app's composables are called with):
 * remembered values and node updates go to one slot list in composition order and are read back
 * in the same order when the content composes again.
 */
public final class Composer {
    public final ArrayList<Object> slots = new ArrayList<>();
    /** The nodes created, in order. */
    public final ArrayList<Object> nodes = new ArrayList<>();
    private final ArrayList<Object> parents = new ArrayList<>();
    private int cursor;
    /** True while composing for the first time: slots are appended, nodes created. */
    public boolean inserting = true;
    /** Hash of the keys of the groups composing; nodes take it as their key. */
    public long compoundKeyHash;
    public CompositionLocalMap locals = CompositionLocalMap.EMPTY;
    /** The node the updaters apply to. */
    public Object node;

    /** Composes content at the root: inserting the first time, then reading the slots back. */
    public void compose(Function2 content) {
        this.inserting = this.slots.isEmpty();
        this.cursor = 0;
        content.invoke(this, 0);
    }

    /**
     * Whether a composable runs: when its parameters changed or when inserting; otherwise it
     * skips. Nothing pauses here, so the flags do not change the answer.
     */
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return parametersChanged || this.inserting;
    }

    /** The remembered value of the next slot, or the empty marker when inserting. */
    public Object rememberedValue() {
        return this.inserting ? EmptySlotHolder.EMPTY : this.slots.get(this.cursor++);
    }

    /** Stores a value in the slot just read (or a new one when inserting). */
    public void updateRememberedValue(Object value) {
        if (this.inserting) {
            this.slots.add(value);
        } else {
            this.slots.set(this.cursor - 1, value);
        }
    }

    /** Whether value differs from the one remembered last time; remembers it. */
    public boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    /** Skips the rest of the group: this composer keeps one group, so the rest of the slots. */
    public void skipToGroupEnd() {
        this.cursor = this.slots.size();
    }

    public CompositionLocalMap currentLocals() {
        return this.locals;
    }

    /** Starts a node; the parent node is restored by endNode. */
    public void startNode() {
        this.parents.add(this.node);
    }

    /** Creates the node of the group being inserted. */
    public void createNode(Function0<?> factory) {
        this.node = factory.invoke();
        this.nodes.add(this.node);
        this.slots.add(this.node);
    }

    /** Uses the node made on the first composition. */
    public void useNode() {
        this.node = this.slots.get(this.cursor++);
    }

    /** Ends the node started by startNode. */
    public void endNode(boolean reusable) {
        this.node = this.parents.remove(this.parents.size() - 1);
    }
}
