// Stand-in for the Braintree Drop-in SDK's DropInRequest: a is the 3-D Secure request; e, i, j, k switch off Google Pay, PayPal, Venmo and cards.
package com.braintreepayments.api;

public class DropInRequest {
    public ThreeDSecureRequest a;
    public boolean e;
    public boolean i;
    public boolean j;
    public boolean k;
}
