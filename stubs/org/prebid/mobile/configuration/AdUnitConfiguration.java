// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.configuration;

public record AdUnitConfiguration(boolean isRewarded) {}
