package unnamed

import okio.Buffer

/** The download's clock: a monotonic time in nanoseconds. */
typealias Sleeper = NullaryFunction
typealias DownloadHttpClient = okhttp3.OkHttpClient
typealias HttpCall = okhttp3.Call

// The speed is measured over the reports of the last two seconds.
private const val SPEED_WINDOW = 2_000_000_000L

/** Measures the download speed; [samples] holds (time, bytes) pairs of longs, oldest first. */
class DownloadSink(private val clock: Sleeper, private val samples: Buffer) {
    /** Bytes per second over the window. */
    var id = 0L
        private set
    private var lastBytes = 0L

    fun report(bytes: Long) {
        val now = clock() as Long
        // A download restarted from a lower count starts a new measurement.
        if (bytes < lastBytes) samples.clear()
        lastBytes = bytes
        samples.writeLong(now).writeLong(bytes)
        // Older samples are dropped, the newest one past the window staying as the start.
        while (samples.size > 32 && now - samples.peek().apply { skip(16) }.readLong() >= SPEED_WINDOW) samples.skip(16)
        val start = samples.peek()
        val startTime = start.readLong()
        val startBytes = start.readLong()
        id = if (now > startTime) (bytes - startBytes) * 1_000_000_000L / (now - startTime) else 0L
    }
}
