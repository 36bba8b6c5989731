package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** The schema of the app's database (version 1): the tables the player's DAOs read and write. */
class SignageSchemaDelegate(private val database: LocalDatabase) : SchemaDelegate(1, IDENTITY, IDENTITY) {
    override fun createAllTables(connection: SQLiteConnection) {
        TABLES.values.forEach { connection.execSQL(it) }
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        TABLES.keys.forEach { connection.execSQL("DROP TABLE IF EXISTS $it") }
    }

    override fun onCreate(connection: SQLiteConnection) {
        // Nothing beyond the tables: no seed rows.
    }

    override fun onOpen(connection: SQLiteConnection) = database.initInvalidationTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) {
        // No full-text tables, so no sync triggers to drop before a migration.
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Nothing to restore after a migration.
    }

    /** A table is valid when it has exactly the columns its CREATE statement names. */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        for ((table, create) in TABLES) {
            val expected = COLUMN.findAll(create).map { it.groupValues[1] }.toSet()
            val found = TableInfo.read(connection, table).columns.keys
            if (found != expected) {
                return RoomOpenDelegate.ValidationResult(false, "$table(...).\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }

    private companion object {
        const val IDENTITY = "5b0e1c7e6f3a4d2e9c8b7a6f5e4d3c2b"
        val COLUMN = Regex("(?:\\(|, )([a-z_]+) ")
        val TABLES = linkedMapOf(
            "local_videos" to "CREATE TABLE IF NOT EXISTS local_videos (id TEXT NOT NULL, url TEXT NOT NULL, " +
                "hash TEXT NOT NULL, size_bytes INTEGER NOT NULL, sort_order INTEGER NOT NULL, status TEXT NOT NULL, " +
                "required INTEGER NOT NULL, local_path TEXT, temp_path TEXT, retry_count INTEGER NOT NULL, error TEXT, " +
                "PRIMARY KEY(id))",
            "sync_metadata" to "CREATE TABLE IF NOT EXISTS sync_metadata (id INTEGER NOT NULL, playlist_id TEXT, " +
                "pending_playlist_id TEXT, PRIMARY KEY(id))",
            "playback_state" to "CREATE TABLE IF NOT EXISTS playback_state (id INTEGER NOT NULL, version INTEGER, " +
                "started_at INTEGER, finished_at INTEGER, error TEXT, PRIMARY KEY(id))",
        )
    }
}
