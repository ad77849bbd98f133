package nz.co.garlerex.android.movie.abc.utils;

import android.content.Intent;

/** An activity result as received: its result code and data. */
public final class ActivityResultState {
    public final int resultCode;
    public final Intent data;

    public ActivityResultState(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
