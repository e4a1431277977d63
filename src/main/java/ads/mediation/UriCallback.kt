/*
 * Serves either as an ads success and failure callback or as a type-parameter equivalence check,
 * and the constructor used decides which role its fields support. In the callback variants, a
 * failure writes an internal error string into the object from F and passes it to G4 with 2. A
 * success writes the URI list the same way, passes it with 1, then pings URIs according to the
 * UriSignalHandler settings. Variant 1 also raises the handler's match counter. isSubtype hands
 * the comparison to EquivalenceChecker using the stored declarations and flag.
 */
package ads.mediation

import android.net.Uri
import android.os.RemoteException
import com.google.android.gms.internal.ads.Rg
import com.google.android.gms.internal.ads.Ug
import com.google.android.gms.internal.ads.eL
import com.google.android.gms.internal.ads.n7_2
import com.google.android.gms.internal.ads.xa
import config.AdsFlags
import descriptors.DeclarationRef
import descriptors.TypeParamRef
import equivalence.DeclarationPairMatcher
import equivalence.EquivalenceChecker
import logging.AdsLog
import typecheck.SubtypeCheck
import typesystem.TypeHandle

/**
 * Shared callback whose job depends on [variant]: variants 0 and 1 forward a
 * resolved URI list to an ads callback and ping the URIs, variant 2 compares
 * type parameters belonging to two declarations.
 */
class UriCallback: eL, SubtypeCheck {
    /**
     * Fixes variant at 2 and stores the declarations that isSubtype later casts back to
     * DeclarationRef.
     */
    constructor(
        first: DeclarationRef,
        second: DeclarationRef,
        flag: Boolean
    ) {
        this.variant = 2
        this.flag = flag
        this.primary = first
        this.secondary = second
    }
    /**
     * Variant comes from the caller: 0 selects the list-specific host, path and ping settings in
     * e, and any other value selects the general ones.
     */
    constructor(
        handler: UriSignalHandler,
        ug: Ug,
        flag: Boolean,
        variant: Int
    ) {
        this.variant = variant
        this.primary = ug
        this.flag = flag
        this.secondary = handler
    }

    val variant: Int
    /**
     * In the callback variants a true value forces pinging even when the handler's ping setting is
     * off; in variant 2 it is passed to areTypeParamsEquivalent.
     */
    val flag: Boolean
    val primary: Any
    val secondary: Any

    /**
     * Failure callback
     */
    override fun B(e: Throwable) {
        when (this.variant) {
            0 ->  {
                // Only RemoteException is caught and logged; a failed cast of primary reaches the
                // caller.
                try {
                    val string = e.message
                    val proxy: n7_2 = this.primary as Rg
                    val parcel = proxy.F()
                    parcel.writeString("Internal error: $string")
                    proxy.G4(2, parcel)
                } catch (exception: RemoteException)  { AdsLog.e("", exception) }
            }
            else ->  {
                try {
                    val string = e.message
                    val proxy: n7_2 = this.primary as Rg
                    val parcel = proxy.F()
                    parcel.writeString("Internal error: $string")
                    proxy.G4(2, parcel)
                } catch (exception: RemoteException)  { AdsLog.e("", exception) }
            }
        }
    }

    /**
     * List<Uri> callback
     */
    @Suppress("UNCHECKED_CAST")
    override fun e(o: Any?) {
        when (this.variant) {
            0 ->  {
                // Variant 0 needs an ArrayList; this cast sits outside the try, so any other list
                // type throws ClassCastException to the caller.
                val list = o as ArrayList<Uri>
                try {
                    val proxy: n7_2 = this.primary as Rg
                    val parcel = proxy.F()
                    parcel.writeTypedList(list)
                    proxy.G4(1, parcel)
                    val handler = this.secondary as UriSignalHandler
                    // The list has already been delivered at this point; pinging also needs
                    // pingListUris or flag to be true.
                    if (!handler.pingListUris && !this.flag)
                        return
                    for (uri in list) {
                        // Matching URIs are pinged as built by appendQueryParam with
                        // handler.queryParamName and 1; non-matching ones are pinged unchanged
                        // only when the xa.t7 flag reads true.
                        if (UriSignalHandler.matches(uri, handler.listMatchHosts, handler.listMatchPaths)) {
                            handler.pinger.a(
                                UriSignalHandler.appendQueryParam(
                                    uri, handler.queryParamName, "1"
                                ).toString(), null, null, null
                            )
                        } else if (AdsFlags.instance.reader.get(xa.t7) as Boolean)  {
                            handler.pinger.a(uri.toString(), null, null, null)
                        }
                    }
                } catch (exception: RemoteException)  { AdsLog.e("", exception) }
            }
            else ->  {
                val list = o as List<Uri>
                try {
                    val handler = this.secondary as UriSignalHandler
                    // Counting stops at the first match, so three URIs with two matching raise
                    // matchCount by one. It runs before delivery, so the count changes even if G4
                    // throws.
                    for (uri in list) {
                        if (UriSignalHandler.matches(uri, handler.matchHosts, handler.matchPaths)) {
                            handler.matchCount.getAndIncrement()
                            break
                        }
                    }
                    val proxy: n7_2 = this.primary as Rg
                    val parcel = proxy.F()
                    parcel.writeTypedList(list)
                    proxy.G4(1, parcel)
                    if (!handler.pingUris && !this.flag)
                        return
                    for (uri in list) {
                        if (UriSignalHandler.matches(uri, handler.matchHosts, handler.matchPaths)) {
                            handler.pinger.a(
                                UriSignalHandler.appendQueryParam(
                                    uri, handler.queryParamName, "1"
                                ).toString(), null, null, null
                            )
                        } else if (AdsFlags.instance.reader.get(xa.t7) as Boolean)  {
                            handler.pinger.a(uri.toString(), null, null, null)
                        }
                    }
                } catch (exception: RemoteException)  { AdsLog.e("", exception) }
            }
        }
    }

    /**
     * Needs an instance from the declaration constructor, since primary and secondary are cast to
     * DeclarationRef when both classifiers are type parameters; any other unequal pair returns
     * false.
     */
    override fun isSubtype(c1: TypeHandle, c2: TypeHandle): Boolean {
        if (c1.equals(c2)) {
            return true
        }
        val c1x = c1.classifier()
        val c2x = c2.classifier()
        if ((c1x is TypeParamRef) && (c2x is TypeParamRef)) {
            val typeParam1 = c1x as TypeParamRef
            val typeParam2 = c2x as TypeParamRef
            val matcher = DeclarationPairMatcher(primary as DeclarationRef, secondary as DeclarationRef)
            return EquivalenceChecker.INSTANCE.areTypeParamsEquivalent(typeParam1, typeParam2, flag, matcher)
        }
        return false
    }
}
