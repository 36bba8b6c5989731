/*
 * Runs database work on client through RoomUtil.performSuspending: loadItems runs one
 * UpdateStatement per pair, refresh runs a ReadBlock, and apply runs a WriteBlock carrying the
 * given metadata.
 */
package unnamed

import java.util.ArrayList

class ItemLoader(@JvmField val client: RoomDatabase) {

    @JvmField
    val cache = EntityAdapter(16)

    @JvmField
    val listener = LoaderAdapter(this)

    companion object {
        @JvmStatic
        suspend fun loadItems(loader: ItemLoader, items: ArrayList<Pair<String, Int>>) {
            // Each pair is awaited as its own call in list order, so an empty list runs nothing.
            for ((name, position) in items) {
                RoomUtil.performSuspending(loader.client, false, true, UpdateStatement(position, name, 0))
            }
        }
    }

    suspend fun refresh() = RoomUtil.performSuspending(client, true, false, ReadBlock(this, 27))

    suspend fun apply(value: ImageMetadata) {
        RoomUtil.performSuspending(client, false, true, WriteBlock(this, value, 16))
    }
}
