package unnamed;

/** Callbacks on a popup layout by kind; kind 1 hands it the coordinates its content was placed at. */
public final class PopupCoordinatesCallback implements UnaryFunction {
    public final fh2 holder;
    public final byte kind;

    public PopupCoordinatesCallback(fh2 holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coordinates) {
        this.holder.parentLayoutCoordinates = coordinates;
        return kotlin.Unit.INSTANCE;
    }
}
