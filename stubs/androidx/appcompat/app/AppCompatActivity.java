// Stand-in for androidx.appcompat's AppCompatActivity (AAR not served): a FragmentActivity, which hands on to android.app.Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
}
