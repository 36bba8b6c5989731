package unnamed;

/** Callbacks on a popup layout by kind; kind 1 hands it the coordinates its content was placed at. */
public final class PopupCoordinatesCallback implements UnaryFunction {
    public final PopupLayout holder;
    public final byte kind;

    public PopupCoordinatesCallback(PopupLayout holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coordinates) {
        this.holder.parentLayoutCoordinates = coordinates;
        return kotlin.Unit.INSTANCE;
    }
}
