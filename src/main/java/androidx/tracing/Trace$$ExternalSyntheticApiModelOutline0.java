/*
 * Static helpers for Android ad services APIs, all independent of each other and holding no state.
 * Each either constructs a fresh platform builder (measurement web source and trigger
 * registration, deletion, custom audiences, trusted bidding data, topics requests, ad data), casts
 * an Object to a topics type, returns the TopicsManager class, or does nothing. No method depends
 * on another, so they can be called in any order.
 */
package androidx.tracing;

import android.adservices.common.AdData;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.net.Uri;

import java.util.List;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * Both arguments go straight to the platform constructor, the list first and the URI second,
     * with no checks here.
     */
    public static /* bridge */ /* synthetic */ WebTriggerRegistrationRequest.Builder m_9(List list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }

    public static /* bridge */ /* synthetic */ WebTriggerParams.Builder m_8(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }

    /**
     * This is a plain cast. An argument of another type throws ClassCastException, and null comes
     * back as null.
     */
    public static /* bridge */ /* synthetic */ GetTopicsResponse m(Object obj) {
        return (GetTopicsResponse) obj;
    }

    public static /* bridge */ /* synthetic */ Topic m_11(Object obj) {
        return (Topic) obj;
    }

    public static /* bridge */ /* synthetic */ TopicsManager m_12(Object obj) {
        return (TopicsManager) obj;
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static /* bridge */ /* synthetic */ void m_13() {
    }

    public static /* bridge */ /* synthetic */ WebSourceRegistrationRequest.Builder m(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }

    public static /* bridge */ /* synthetic */ WebSourceParams.Builder m(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    /**
     * The body is empty, like the other void helpers here.
     */
    public static /* bridge */ /* synthetic */ void m$1() {
    }

    /**
     * Each call returns a new, unconfigured builder, and nothing is shared between calls.
     */
    public static /* bridge */ /* synthetic */ DeletionRequest.Builder m_7() {
        return new DeletionRequest.Builder();
    }

    public static /* bridge */ /* synthetic */ TrustedBiddingData.Builder m_6() {
        return new TrustedBiddingData.Builder();
    }

    public static /* bridge */ /* synthetic */ void m$2_2() {
    }

    public static /* bridge */ /* synthetic */ LeaveCustomAudienceRequest.Builder m_5() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static /* bridge */ /* synthetic */ void m$3() {
    }

    public static /* bridge */ /* synthetic */ JoinCustomAudienceRequest.Builder m_4() {
        return new JoinCustomAudienceRequest.Builder();
    }

    /**
     * This returns the class object itself, not a TopicsManager instance.
     */
    public static /* bridge */ /* synthetic */ Class m$2() {
        return TopicsManager.class;
    }

    public static /* bridge */ /* synthetic */ GetTopicsRequest.Builder m_10() {
        return new GetTopicsRequest.Builder();
    }

    public static /* bridge */ /* synthetic */ CustomAudience.Builder m_3() {
        return new CustomAudience.Builder();
    }

    /**
     * Each call returns a new AdData builder with no fields set yet.
     */
    public static /* bridge */ /* synthetic */ AdData.Builder m() {
        return new AdData.Builder();
    }
}
