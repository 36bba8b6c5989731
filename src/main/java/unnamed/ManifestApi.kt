package unnamed

import java.io.IOException

/** The manifest server's API. */
interface ManifestApi {
    /** The manifest for the session token and device id (each sent only when not null). */
    suspend fun fetchManifest(sessionToken: String?, deviceId: String?): ApiResponse

    /** The server's answer to a school code and device code. */
    suspend fun verify(school: String, device: String): AuthResult
}

/** What an API call answers: the parsed body, or an error. */
sealed interface ApiResponse

class SuccessResponse(@JvmField val body: Any?) : ApiResponse

/** An HTTP error answer. */
open class ErrorResponse(@JvmField val code: Int, @JvmField val message: String) : ApiResponse {
    open fun error(): Throwable = IOException("HTTP $code $message")
}

/** A call that failed before an answer came. */
class ExceptionResponse(@JvmField val exception: Throwable) : ErrorResponse(-1, exception.toString()) {
    override fun error(): Throwable = exception
}
