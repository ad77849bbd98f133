// Stand-in for the Braintree SDK's InvalidArgumentException.
package com.braintreepayments.api;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
