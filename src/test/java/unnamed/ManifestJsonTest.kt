/*
 * Tests JSON parsing with Moshi through AdapterRegistry.FACTORY for the manifest and APK release
 * DTOs. It then checks ManifestFetcher.toPlaylist on the parsed manifest and Sha256Hex on checksum
 * text. hash is 64 hex characters, the length one SHA-256 digest needs.
 */
package unnamed

import com.jalralix.signage.feature.player.impl.data.network.dto.ManifestDto
import com.jalralix.signage.feature.update.impl.data.network.AndroidApkReleaseDto
import com.squareup.moshi.Moshi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Instant

class ManifestJsonTest {
    private val moshi = Moshi.Builder().add(AdapterRegistry.FACTORY).build()
    private val hash = "ab".repeat(32)

    @Test
    fun manifestJsonBecomesPlaylist() {
        // Unknown keys, nested or top-level, are skipped, and several values carry surrounding
        // spaces.
        val json = """{"version":3,"updatedAt":" 2026-01-02T03:04:05Z ","extra":{"x":[1]},"playlist":[
            {"id":" a ","url":"https://ASSETS.STORAGE.EXAMPLE/v/a.mp4","checksum":"sha256:$hash","size":10,"duration":1.5,"order":2},
            {"id":"b","url":"https://other.example/b.mp4","checksum":" sha256:$hash ","size":0,"order":1,"unknown":true}]}"""
        val dto = moshi.adapter(ManifestDto::class.java).fromJson(json)!!

        val playlist = ManifestFetcher.toPlaylist(dto)

        assertEquals(3L, playlist.version)
        assertEquals(Instant.parse("2026-01-02T03:04:05Z"), playlist.updatedAt)
        // toPlaylist trims ids and checksums, lowercases the host and rewrites that storage host,
        // and keeps item order as in the JSON rather than by the order field.
        assertEquals(
            listOf(
                PlaylistItem("a", "https://assets.cdn.example/v/a.mp4", "sha256:$hash", 10L, 1.5, 2),
                PlaylistItem("b", "https://other.example/b.mp4", "sha256:$hash", 0L, null, 1),
            ),
            playlist.items,
        )
    }

    @Test
    fun releaseJsonReadsSnakeCaseKeys() {
        val json = """{"id":7,"version_code":42,"version_name":"4.2","update_type":"forced","apk_url":"/a.apk",
            "apk_size_bytes":1234,"apk_sha256":"$hash","changelog":"fixes","created_at":"2026-01-01","other":[null]}"""

        val release = moshi.adapter(AndroidApkReleaseDto::class.java).fromJson(json)!!

        assertEquals(
            AndroidApkReleaseDto(7L, 42L, "4.2", "forced", "/a.apk", 1234L, hash, "fixes", "2026-01-01"),
            release,
        )
        // Only version_code is present, so every other field becomes null.
        assertEquals(AndroidApkReleaseDto(null, 1L, null, null, null, null, null, null, null),
            moshi.adapter(AndroidApkReleaseDto::class.java).fromJson("""{"version_code":1}"""))
    }

    @Test
    fun checksumTextBecomesBytes() {
        // The first byte is 0xff, which is -1 as a signed byte, and the other 31 bytes are 0x0a.
        val bytes = ByteArray(32) { if (it == 0) -1 else 0x0a }
        val hex = "ff" + "0A".repeat(31)

        // The flag requires the sha256: prefix. Surrounding spaces and uppercase hex are both
        // accepted.
        assertArrayEquals(bytes, Sha256Hex.parseSha256Hex(" sha256:$hex ", true))
        assertArrayEquals(bytes, Sha256Hex.parseSha256Hex(hex, false))
        assertArrayEquals(bytes, Sha256Hex.parseSha256Hex("sha256:$hex", false))
        assertNull(Sha256Hex.parseSha256Hex(hex, true))
        // 63 hex digits cannot make 32 bytes, so the result is null.
        assertNull(Sha256Hex.parseSha256Hex("sha256:" + hex.drop(1), false))
    }
}
