package unnamed;

import com.squareup.moshi.Moshi;

/** AdapterRegistry under the name that FieldAdapter's family is written against. */
public final class MoshiBuilder extends AdapterRegistry {
    public MoshiBuilder(Moshi moshi) {
        super(moshi);
    }
}
