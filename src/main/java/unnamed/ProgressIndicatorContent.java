/*
 * Composable content in two kinds around a PopupLayout. Kind 0 provides Boolean.TRUE for
 * CompositionLocal.b and wraps a kind 1 instance, built with the same holder and state, in a
 * remembered composable lambda. Kind 1 emits one layout node carrying semantics, a global-position
 * callback bound to the holder, and, while the holder cannot compute its position, a graphics
 * layer. It then lays out the function stored in visibilityState as that node's children.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContent implements Function2 {
    public final byte kind;
    public final PopupLayout fontHolder;
    public final MutableState visibilityState;

    public ProgressIndicatorContent(PopupLayout fontHolder, MutableState visibilityState, byte b) {
        this.kind = b;
        this.fontHolder = fontHolder;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState state = this.visibilityState;
        PopupLayout holder = this.fontHolder;
        switch (b) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Both kinds do no work when composer.shouldExecute, given bit 0 of the flags and
                // whether the low two bits differ from 2, lets the group be skipped.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    FontAndLocalHelpers.provideLocal(CompositionLocal.b.provides(Boolean.TRUE), ComposableLambdas.rememberComposableLambda(1022273628, new ProgressIndicatorContent(holder, state, (byte) 1), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // EmptySlotHolder.EMPTY marks a slot with nothing remembered yet. The
                    // semantics properties are created on the first composition and reused
                    // afterwards.
                    Object remembered = composer.rememberedValue();
                    EmptySlotMarker empty = EmptySlotHolder.EMPTY;
                    if (remembered == empty) {
                        remembered = new PopupSemantics((byte) 11);
                        composer.updateRememberedValue(remembered);
                    }
                    UnaryFunction properties = (UnaryFunction) remembered;
                    Modifier semanticsModifier = SemanticsModifiers.semantics(EmptyModifierHolder.EMPTY, false, properties);
                    // The position callback is rebuilt whenever holder changes, so the remembered
                    // callback always refers to the current PopupLayout.
                    boolean changed = composer.changed(holder);
                    Object positionCallback = composer.rememberedValue();
                    if (changed || positionCallback == empty) {
                        positionCallback = new PopupCoordinatesCallback(holder, (byte) 1);
                        composer.updateRememberedValue(positionCallback);
                    }
                    Modifier modifier = PositioningModifiers.onGloballyPositioned(semanticsModifier, (UnaryFunction) positionCallback);
                    // f is 1 or 0 from getCanCalculatePosition, and only 0 adds a graphics layer,
                    // with f as its third value.
                    float f = holder.getCanCalculatePosition() ? 1.0f : 0.0f;
                    // Hidden until the position can be calculated.
                    if (f != 1.0f) {
                        modifier = GraphicsLayerModifiers.graphicsLayer(modifier, 0.0f, 0.0f, f, 0.0f, 0L, null, true, 0L, 0L, 1044475);
                    }
                    // The content laid out is whatever function visibilityState holds at this
                    // composition.
                    Function2 content = (Function2) state.getValue();
                    Object measurePolicyObject = composer.rememberedValue();
                    if (measurePolicyObject == empty) {
                        // SimpleStackMeasurePolicy.INSTANCE is stored in the slot once and read
                        // back on later compositions.
                        measurePolicyObject = SimpleStackMeasurePolicy.INSTANCE;
                        composer.updateRememberedValue(measurePolicyObject);
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) measurePolicyObject;
                    // The compound key hash is folded to an int with Long.hashCode and later
                    // stored on the node as its composite key.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocals();
                    Modifier materialized = UiStaticHelpers.materializeModifier(composer, modifier);
                    ComposeUiNode.O.getClass();
                    // Node emission order: startNode, then createNode when inserting or useNode
                    // when reusing, then the setters, then the children through content, then
                    // endNode. The setters run between startNode and the children, so they apply
                    // to the node just started.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.a0);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(LayoutNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    NodeUpdater.set(LayoutNodeSetters.setCompositionLocalMap, composer, localMap);
                    Integer compositeKey = hashCode;
                    NodeUpdater.set(LayoutNodeSetters.setCompositeKeyHash, composer, compositeKey);
                    NodeUpdater.reconcile(composer, LayoutNodeSetters.assertNotDeactivated);
                    NodeUpdater.set(LayoutNodeSetters.setModifier, composer, materialized);
                    content.invoke(composer, 0);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
