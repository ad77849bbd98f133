// Stand-in for the Braintree Drop-in SDK's DropInActivity: the screen that hosts a Drop-in flow.
package com.braintreepayments.api;

public class DropInActivity extends androidx.fragment.app.FragmentActivity {
}
