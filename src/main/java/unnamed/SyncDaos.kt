package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** The last manifest sync (one row of playback_state): the version synced, when, and its error. */
data class SyncRecord(
    val version: Long? = null,
    val startedAt: Long? = null,
    val finishedAt: Long? = null,
    val error: String? = null,
)

/** Which playlist is shown and which one waits to be (one row of sync_metadata). */
data class SyncMetadata(val playlistId: String? = null, val pendingPlaylistId: String? = null)

class PlaybackStateDao(@JvmField val database: RoomDatabase) {
    // The table holds one row (id 0), replaced on each write.
    @JvmField
    val writer = object : EntityInsertAdapter<SyncRecord>() {
        override fun createQuery() =
            "INSERT OR REPLACE INTO playback_state (id, version, started_at, finished_at, error) VALUES (0, ?, ?, ?, ?)"

        override fun bind(statement: SQLiteStatement, entity: SyncRecord) {
            statement.bindLongOrNull(1, entity.version)
            statement.bindLongOrNull(2, entity.startedAt)
            statement.bindLongOrNull(3, entity.finishedAt)
            statement.bindTextOrNull(4, entity.error)
        }
    }
}

class SyncMetadataDao(@JvmField val database: RoomDatabase) {
    // The table holds one row (id 0), replaced on each write.
    @JvmField
    val writer = object : EntityInsertAdapter<SyncMetadata>() {
        override fun createQuery() =
            "INSERT OR REPLACE INTO sync_metadata (id, playlist_id, pending_playlist_id) VALUES (0, ?, ?)"

        override fun bind(statement: SQLiteStatement, entity: SyncMetadata) {
            statement.bindTextOrNull(1, entity.playlistId)
            statement.bindTextOrNull(2, entity.pendingPlaylistId)
        }
    }
}

/** The sync record, or null before the first sync. */
class LatestSyncQuery : (SQLiteConnection) -> SyncRecord? {
    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT version, started_at, finished_at, error FROM playback_state ORDER BY id DESC LIMIT 1").use {
            if (it.step()) SyncRecord(it.longOrNull(0), it.longOrNull(1), it.longOrNull(2), it.textOrNull(3)) else null
        }
}

class SyncRecordWrite(val dao: PlaybackStateDao, val record: SyncRecord) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = dao.writer.insert(connection, record)
}

/** The sync metadata, or null before it is first written. */
class SyncMetadataQuery : (SQLiteConnection) -> SyncMetadata? {
    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT playlist_id, pending_playlist_id FROM sync_metadata ORDER BY id DESC LIMIT 1").use {
            if (it.step()) SyncMetadata(it.textOrNull(0), it.textOrNull(1)) else null
        }
}

class SyncMetadataWrite(val dao: SyncMetadataDao, val metadata: SyncMetadata) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = dao.writer.insert(connection, metadata)
}
