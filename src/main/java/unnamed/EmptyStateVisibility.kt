package unnamed

/** Whether an empty state shows. */
enum class EmptyStateVisibility {
    VISIBLE,
    HIDDEN
}
