package unnamed

/** Hears the card schemes the gateway accepts, or the error that kept them away. */
interface CardSchemeCallback {
    fun onCardSchemes(error: Exception?, schemes: List<CardScheme>?)
}
