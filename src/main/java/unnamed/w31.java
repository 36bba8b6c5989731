package unnamed;

import java.util.ArrayList;

/** The modifier nodes a hit test found, outermost first. */
public final class w31 extends ArrayList<ht1> {
}
