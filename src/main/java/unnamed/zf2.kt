package unnamed

/** The passes a pointer event goes through, in order: Initial (parents first), Main, Final. */
enum class zf2 { Initial, Main, Final }
