package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import unnamed.ErrorLogger;

/** Film-first booking wizard step; its stream errors are logged. */
public class WizardFilmFirstFragment {
    public static void handleError(Throwable t) {
        ErrorLogger.log(t);
    }
}
