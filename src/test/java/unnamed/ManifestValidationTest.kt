/*
 * A parameterized test of toPlaylist's rejections. Each case starts from the helpers' valid
 * defaults and breaks one field. It then expects an IllegalArgumentException with exactly the
 * listed message, and the case's name is that message.
 */
package unnamed

import com.jalralix.signage.feature.player.impl.data.network.dto.ManifestDto
import com.jalralix.signage.feature.player.impl.data.network.dto.ManifestItemDto
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.Parameterized

/** Each rejection that ManifestFetcher.toPlaylist writes. */
@RunWith(Parameterized::class)
class ManifestValidationTest(private val message: String, private val dto: ManifestDto) {
    companion object {
        private val hash = "sha256:" + "0".repeat(64)
        /**
         * The defaults give a valid item: prefixed checksum, positive size and order 0, with no
         * duration.
         */
        private fun item(
            id: String? = "a", url: String? = "u", checksum: String? = hash, size: Long? = 1L, order: Int? = 0,
        ) = ManifestItemDto(id, url, checksum, size, null, order)
        private fun manifest(vararg items: ManifestItemDto, version: Long? = 1L, updatedAt: String? = "2026-01-01T00:00:00Z") =
            ManifestDto(version, updatedAt, items.toList())

        @JvmStatic
        @Parameterized.Parameters(name = "{0}")
        fun cases() = listOf(
            arrayOf("Invalid manifest version", manifest(item(), version = -1L)),
            arrayOf("Invalid manifest version", manifest(item(), version = null)),
            arrayOf("Invalid updatedAt", manifest(item(), updatedAt = " ")),
            arrayOf("Invalid updatedAt", manifest(item(), updatedAt = "yesterday")),
            arrayOf("Playlist is empty", manifest()),
            arrayOf("Item missing id", manifest(item(id = " "))),
            arrayOf("Duplicate id: a", manifest(item(), item(id = " a"))),
            arrayOf("Item a missing url", manifest(item(url = null))),
            arrayOf("Item a invalid checksum", manifest(item(checksum = "0".repeat(64)))),
            arrayOf("Item a missing size", manifest(item(size = null))),
            arrayOf("Item a invalid size", manifest(item(size = -1L))),
            arrayOf("Item a missing order", manifest(item(order = null))),
        )
    }

    @Test
    fun rejects() {
        try {
            ManifestFetcher.toPlaylist(dto)
            // fail throws AssertionError, which the catch below does not take, so a manifest that
            // is accepted fails the test.
            fail("accepted")
        } catch (e: IllegalArgumentException) {
            assertEquals(message, e.message)
        }
    }
}
