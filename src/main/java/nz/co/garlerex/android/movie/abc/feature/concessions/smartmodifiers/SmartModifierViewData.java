package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers;

/** A smart modifier of a concession item and the quantity chosen. */
public class SmartModifierViewData {
    public int quantity;
}
