/*
 * Context menu item tied to a TextClassification result, holding the classification, an int index
 * and an icon next to the key given to the base class.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;

public final class TextContextMenuTextClassificationItem extends TextContextMenuItem {
    public final TextClassification textClassification;
    public final int index;
    public final Drawable icon;

    public TextContextMenuTextClassificationItem(Object obj, TextClassification textClassification, int i, Drawable drawable) {
        super(obj);
        this.textClassification = textClassification;
        // The index is stored as given; its range is not checked here.
        this.index = i;
        this.icon = drawable;
    }

    @Override
    public final String toString() {
        TextClassification textClassification = this.textClassification;
        return "TextContextMenuTextClassificationItem(key=" + this.key + ", textClassification=" + textClassification + ", index=" + this.index + ", icon=" + this.icon + ")";
    }
}
