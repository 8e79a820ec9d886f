// Stand-in for Facebook's ad type (an ad service).
package com.facebook.ads;

public interface Ad {
}
