/*
 * Abstract, deprecated base that adds a public sessionFlag and two empty report hooks to
 * BasicActivity.
 */
package com.quavovo.hsing.activity;

@Deprecated
public abstract class BasicUmengReportActivity extends BasicActivity {
    public boolean sessionFlag = false;

    protected void onResumeReport() {
    }

    protected void onPauseReport() {
    }
}
