// Stand-in for the Audience Network SDK (not served by any registry here): an ad, only the type.
package com.facebook.ads;

public interface Ad {
}
