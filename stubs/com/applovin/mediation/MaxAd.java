/*
 * Stand-in for AppLovin MAX, an ad service whose ad server can't be had here: a loaded native ad.
 */
package com.applovin.mediation;

public class MaxAd {
}
