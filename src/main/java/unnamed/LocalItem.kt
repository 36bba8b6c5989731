package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** A row of local_videos: a playlist video, how far its download got and where its file is. */
data class LocalItem(
    val id: String,
    val url: String,
    val hash: String,
    val sizeBytes: Long,
    val order: Int,
    val status: DownloadStatus,
    val required: Boolean,
    val localPath: String?,
    val tempPath: String?,
    val retryCount: Int,
    val error: String?,
)

typealias ImageMetadata = LocalItem

enum class DownloadStatus { PENDING, DOWNLOADING, DOWNLOADED, FAILED, OBSOLETE }

// The numbers the blocks and adapters below take are their tags among the DAO's statements in the
// code they come from; each class here is one statement, so the tag selects nothing.

private const val COLUMNS = "id, url, hash, size_bytes, sort_order, status, required, local_path, temp_path, retry_count, error"

private fun SQLiteStatement.bindItem(item: LocalItem) {
    bindText(1, item.id)
    bindText(2, item.url)
    bindText(3, item.hash)
    bindLong(4, item.sizeBytes)
    bindInt(5, item.order)
    bindText(6, item.status.name)
    bindBoolean(7, item.required)
    bindTextOrNull(8, item.localPath)
    bindTextOrNull(9, item.tempPath)
    bindInt(10, item.retryCount)
    bindTextOrNull(11, item.error)
}

/** The rows of local_videos in playlist order, or those with the given id. */
private fun readItems(connection: SQLiteConnection, id: String? = null): List<LocalItem> =
    connection.prepare("SELECT $COLUMNS FROM local_videos" + (if (id != null) " WHERE id = ?" else "") + " ORDER BY sort_order, id").use {
        if (id != null) it.bindText(1, id)
        val items = ArrayList<LocalItem>()
        while (it.step()) {
            items += LocalItem(
                it.getText(0), it.getText(1), it.getText(2), it.getLong(3), it.getInt(4),
                DownloadStatus.valueOf(it.getText(5)), it.getBoolean(6), it.textOrNull(7), it.textOrNull(8),
                it.getInt(9), it.textOrNull(10),
            )
        }
        items
    }

/** Inserts local_videos rows: the insert half of the DAO's upsert. */
class EntityAdapter(val kind: Int) : EntityInsertAdapter<LocalItem>() {
    override fun createQuery() = "INSERT INTO local_videos ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: LocalItem) = statement.bindItem(entity)
}

/** Updates a local_videos row by id: the update half of the DAO's upsert. */
class LoaderAdapter(val loader: ItemLoader) : EntityDeleteOrUpdateAdapter<LocalItem>() {
    override fun createQuery() =
        "UPDATE local_videos SET id = ?, url = ?, hash = ?, size_bytes = ?, sort_order = ?, status = ?, required = ?, " +
            "local_path = ?, temp_path = ?, retry_count = ?, error = ? WHERE id = ?"

    override fun bind(statement: SQLiteStatement, entity: LocalItem) {
        statement.bindItem(entity)
        statement.bindText(12, entity.id)
    }
}

/** All rows of local_videos. */
class ReadBlock(val loader: ItemLoader, val kind: Int) : (SQLiteConnection) -> List<LocalItem> {
    override fun invoke(connection: SQLiteConnection) = readItems(connection)
}

class ItemsQuery(val loader: ItemLoader) : (SQLiteConnection) -> List<LocalItem> {
    override fun invoke(connection: SQLiteConnection) = readItems(connection)
}

/** The row with the id, or null. */
class ItemQuery(val id: String, val loader: ItemLoader) : (SQLiteConnection) -> LocalItem? {
    override fun invoke(connection: SQLiteConnection) = readItems(connection, id).firstOrNull()
}

/** Writes a row: inserted when its id is new, else updated. */
class WriteBlock(val loader: ItemLoader, val value: LocalItem, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = EntityUpsertAdapter(loader.cache, loader.listener).upsert(connection, value)
}

/** Moves the row with the id to a playlist position. */
class UpdateStatement(val position: Int, val id: String, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE local_videos SET sort_order = ? WHERE id = ?").use {
            it.bindInt(1, position)
            it.bindText(2, id)
            it.step()
        }
    }
}

class ItemDelete(val id: String) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM local_videos WHERE id = ?").use {
            it.bindText(1, id)
            it.step()
        }
    }
}
