package unnamed;

import androidx.room.RoomOpenDelegate;

/** Room's open delegate (schema version, identity, create/validate hooks) under the app's name. */
public abstract class SchemaDelegate extends RoomOpenDelegate {
    protected SchemaDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }
}
