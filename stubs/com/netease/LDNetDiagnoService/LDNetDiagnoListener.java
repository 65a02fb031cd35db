// Stand-in for LDNetDiagnoService's listener (NetEase network diagnosis library, not on Maven).
package com.netease.LDNetDiagnoService;

public interface LDNetDiagnoListener {
    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}
