package unnamed

/** Why an update download or install failed; UpdateManager.errorMessage names each kind. */
sealed class ErrorDetail

/** The network failed; the download backs off and resumes. */
object NetworkError : ErrorDetail()

data class NotEnoughSpace(val requiredBytes: Long, val availableBytes: Long) : ErrorDetail()

/** The file's size or SHA-256 is not the release's. */
object CorruptedFile : ErrorDetail()

data class DownloadFailed(val reason: String) : ErrorDetail()

object InstallCancelled : ErrorDetail()

/**
 * The installer's failure [code] (a PackageInstaller status) and message. InstallResultReceiver
 * sends it as an event with the session it is about and, when the installer gave one, the
 * verification failure [reason].
 */
data class InstallFailed(val code: Int, val message: String?, val sessionId: Int = -1, val reason: Int? = null) : ErrorDetail() {
    constructor(sessionId: Int, status: Int, message: String?, reason: Int?) : this(status, message, sessionId, reason)
}

data class VerificationFailed(val reason: Int) : ErrorDetail()

/** The download code's names for the same errors. */
typealias NetworkFailure = NetworkError
typealias ErrorMessage = DownloadFailed
typealias FileError = DownloadFailed

/** A download or install failure; [error] is read as `reason` too. */
class DownloadException(val error: ErrorDetail, cause: Throwable? = null) : Exception(error.toString(), cause) {
    val reason: ErrorDetail get() = error
}

/** The server's range does not continue the partial file: the download restarts from zero. */
class RangeMismatchException : Exception()

typealias TransientException = RangeMismatchException
