/*
 * Immutable holder for a web dialog's target URL, float ratio and data string, with value-based
 * equals and hashCode, so two instances with equal fields count as the same key.
 */
package live.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class WebDialogParam {
    private final String targetUrl;
    private final float ratio;
    private final String data;

    public WebDialogParam(String targetUrl, float ratio, String data) {
        super();
        this.targetUrl = targetUrl;
        this.ratio = ratio;
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final String getTargetUrl() {
        return this.targetUrl;
    }

    public String toString() {
        return "WebDialogParam(targetUrl=" + this.targetUrl + ", ratio=" + this.ratio + ", data=" + this.data + ")";
    }

    public int hashCode() {
        // targetUrl and data are dereferenced directly, so hashCode throws NullPointerException if
        // either is null, while equals accepts nulls through Intrinsics.areEqual.
        int result = this.targetUrl.hashCode();
        result = result * 31 + Float.floatToIntBits(this.ratio);
        result = result * 31 + this.data.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebDialogParam)) {
            return false;
        } else {
            WebDialogParam param = (WebDialogParam)other;
            if (!Intrinsics.areEqual(this.targetUrl, param.targetUrl)) {
                return false;
            } else if (Float.compare(this.ratio, param.ratio) != 0) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data, param.data);
            }
        }
    }
}
