package unnamed

/** Whether an empty state shows. */
enum class wi {
    VISIBLE,
    HIDDEN
}
