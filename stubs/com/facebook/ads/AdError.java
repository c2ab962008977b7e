// Stand-in for the Audience Network SDK (not served by any registry here): an ad error, only the type.
package com.facebook.ads;

public class AdError {
}
