/*
 * Holds one entry's final score, its raw charm score and the list of per-reviewer
 * GoodVoiceScoreInfo records. It turns these into display text using app string resources through
 * HSingApplication.getResString and StringFormatter. hadReview checks whether a given uid appears
 * among the reviewers.
 */
package com.quavovo.hsing.model;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import java.io.Serializable;
import java.util.List;

import app.util.StringFormatter;

public class GoodVoiceItemScoreInfo implements Serializable{

    public int itemId = 0;
    public int itemUid = 0;
    public float totalScore = 0;// 最终分数
    public int charmScore = 0; //原始分

    public List<GoodVoiceScoreInfo> scoreInfos;

    /**
     * A nonzero total is shown as is. A total of 0 is shown as "0.0" only when some entry has
     * status 0. Otherwise, or with a null or empty list, the score_none text is returned.
     */
    public String getDisplayScore(){
        if(totalScore != 0){
            return String.valueOf(totalScore);
        }
        else if(scoreInfos != null && !scoreInfos.isEmpty()){
            // the score is shown once at least one entry has status 0
            boolean canShow = false;

            for(GoodVoiceScoreInfo info : scoreInfos){
                if(info.status == 0){
                    canShow = true;
                    break;
                }
            }

            return canShow ? String.valueOf(totalScore) : HSingApplication.getResString(R.string.score_none);
        }
        else{ // totalScore为0，且没有任何的打分列表，显示为暂无
            return HSingApplication.getResString(R.string.score_none);
        }
    }

    /**
     * Status-0 scores are joined with "-", and the final dash is cut off, so scores 8 and 9 give
     * "8-9". When any score is present, msg1 is filled with the joined scores, charmScore and
     * totalScore. Otherwise msg2 is filled with the total, or with score_none when the total is 0.
     * Any exception, such as a null entry in the list, falls back to msg2 with the total.
     */
    public String getScoreMessage(){
        try {
            if (scoreInfos != null && !scoreInfos.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 0; i < scoreInfos.size(); i++){
                    GoodVoiceScoreInfo info = scoreInfos.get(i);
                    if(info.status == 0){
                        stringBuilder.append(info.score);
                        stringBuilder.append("-");
                    }
                }
                String scores = stringBuilder.toString();
                if (scores.isEmpty()) {
                    if (totalScore == 0) {
                        return StringFormatter.format(HSingApplication.getResString(R.string.star_voice_score_msg2), HSingApplication.getResString(R.string.score_none));
                    } else {
                        return StringFormatter.format(HSingApplication.getResString(R.string.star_voice_score_msg2), String.valueOf(totalScore));
                    }
                } else {
                    scores = scores.substring(0, scores.length() - 1);
                    return StringFormatter.format(HSingApplication.getResString(R.string.star_voice_score_msg1), scores, String.valueOf(charmScore), String.valueOf(totalScore));
                }
            } else {
                if (totalScore == 0) {
                    return StringFormatter.format(HSingApplication.getResString(R.string.star_voice_score_msg2), HSingApplication.getResString(R.string.score_none));
                } else {
                    return StringFormatter.format(HSingApplication.getResString(R.string.star_voice_score_msg2), String.valueOf(totalScore));
                }
            }
        }catch (Exception e){
            return StringFormatter.format(HSingApplication.getResString(R.string.star_voice_score_msg2), String.valueOf(totalScore));
        }
    }

    /**
     * A null list gives false. Matching stops at the first entry with that uid, so duplicate
     * entries don't matter.
     */
    public boolean hadReview(int uid){
        if(scoreInfos != null){
            for(GoodVoiceScoreInfo info : scoreInfos){
                if(info.uid == uid){
                    return true;
                }
            }
        }
        return false;
    }

}
