package unnamed

import androidx.room.invalidationTrackerFlow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias RoomDatabase = androidx.room.RoomDatabase

/** Runs database blocks the way Room's DAOs do. */
object RoomUtil {
    /** Runs [block] on a reader or writer connection, in a transaction when asked. */
    suspend fun <R> performSuspending(
        database: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = androidx.room.util.performSuspending(database, isReadOnly, inTransaction, block)
}

suspend fun <R> RoomDatabase.execute(readOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    RoomUtil.performSuspending(this, readOnly, inTransaction, block)

/** A read-only block to run again each time [table] changes. */
class TableQuery<R>(val database: RoomDatabase, val table: String, val block: (SQLiteConnection) -> R)

fun <R> RoomDatabase.observe(table: String, block: (SQLiteConnection) -> R) = TableQuery(this, table, block)

/** The query's result at first and again after each change of its table. */
class MappedFlow<R>(private val query: TableQuery<R>) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // The tracker flow emits once at start and then once per committed change of the table.
        query.database.invalidationTrackerFlow(query.table).collect {
            collector.emit(RoomUtil.performSuspending(query.database, true, false, query.block))
        }
    }
}

internal fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

internal fun SQLiteStatement.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)

internal fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) = if (value == null) bindNull(index) else bindText(index, value)

internal fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) = if (value == null) bindNull(index) else bindLong(index, value)
