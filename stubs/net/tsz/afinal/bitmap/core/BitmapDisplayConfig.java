/*
 * Stand-in for the afinal library's BitmapDisplayConfig (net.tsz.afinal.bitmap.core.BitmapDisplayConfig):
 * the display settings FinalBitmap hands to Displayer.loadCompletedisplay. No caller configures or
 * reads any setting, so the stand-in carries none.
 */
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
}
