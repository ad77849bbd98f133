package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers;

/** Told when a click on a smart modifier row changes its quantity. */
public interface SmartModifierClickListener {
    void onSmartModifierChanged(SmartModifierViewData data);
}
