/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package com.google.android.gms.internal.ads;

/** Creates mediation adapters; the stand-in has none. */
public final class w10 {
}
