// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;


/** Any ad the stand-in loads; listeners receive it back. */
public interface Ad {
}
