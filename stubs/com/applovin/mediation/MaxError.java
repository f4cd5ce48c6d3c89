/*
 * Stand-in for AppLovin MAX, an ad service whose ad server can't be had here: why an ad failed.
 */
package com.applovin.mediation;

public class MaxError {

    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError: " + message;
    }
}
