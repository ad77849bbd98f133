// Stand-in for androidx.fragment's FragmentActivity (AAR not served): hands on to android.app.Activity.
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
