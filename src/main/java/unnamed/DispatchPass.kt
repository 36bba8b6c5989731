package unnamed

/** The passes a pointer event goes through the tree in. */
enum class DispatchPass { Initial, Main, Final }
