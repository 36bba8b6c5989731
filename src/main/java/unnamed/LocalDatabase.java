package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * Room's database as the app's database class is written against it: each of Room's hooks hands
 * on to the name the app's database answers it under.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class LocalDatabase extends RoomDatabase {
    private TableChangeTracker tracker;

    public abstract List getAutoMigrations(LinkedHashMap specs);

    public abstract TableChangeTracker createTableChangeTracker();

    public abstract SchemaDelegate createSchemaDelegate();

    public abstract Set getAutoMigrationSpecs();

    public abstract LinkedHashMap getTypeConverters();

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        LinkedHashMap<Object, Object> copy = new LinkedHashMap<>(specs);
        return getAutoMigrations(copy);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        tracker = createTableChangeTracker();
        return tracker;
    }

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return createSchemaDelegate();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return getAutoMigrationSpecs();
    }

    @Override
    protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        return getTypeConverters();
    }

    @Override
    public void clearAllTables() {
        performClear(false, tracker.tables);
    }

    /** Called by the schema delegate on each open, so that table changes reach observers. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
