package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;

/** Room's invalidation tracker over the database's tables; keeps their names for clearing them. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TableChangeTracker extends InvalidationTracker {
    public final String[] tables;

    public TableChangeTracker(RoomDatabase database, Map shadowTables, Map viewTables, String... tables) {
        super(database, shadowTables, viewTables, tables);
        this.tables = tables;
    }
}
