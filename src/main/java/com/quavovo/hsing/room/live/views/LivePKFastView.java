package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.room.live.bean.LivePKFastResult;
import com.quavovo.hsing.room.live.bean.LivePKFastResults;

/**
 * The live room's PK bar: while a PK runs, both anchors' names and scores and the seconds left
 * (counted down here from what the room last told); after it, its result (the winner and both
 * scores). LivePkController fills it from the room's PK events.
 */
public class LivePKFastView extends FrameLayout {
    private final View bar;
    private final TextView result;
    private final TextView mine;
    private final TextView rival;
    private final TextView time;
    private String mineNick = "";
    private String rivalNick = "";
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                secondsLeft--;
                showTime();
                postDelayed(this, 1000);
            }
        }
    };

    public LivePKFastView(Context context) {
        this(context, null);
    }

    public LivePKFastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_live_pk_fast, this, true);
        bar = getChildAt(0);
        result = findViewById(R.id.tv_pk_result);
        mine = findViewById(R.id.tv_pk_mine);
        rival = findViewById(R.id.tv_pk_rival);
        time = findViewById(R.id.tv_pk_time);
    }

    /** A PK runs: this room's anchor and the rival, their scores, and the seconds left. */
    public void showPk(String mineNick, int mineScore, String rivalNick, int rivalScore, int secondsLeft) {
        this.mineNick = mineNick;
        this.rivalNick = rivalNick;
        result.setVisibility(GONE);
        showScores(mineScore, rivalScore);
        removeCallbacks(tick);
        this.secondsLeft = secondsLeft;
        showTime();
        time.setVisibility(VISIBLE);
        postDelayed(tick, 1000);
        bar.setVisibility(VISIBLE);
    }

    public void showScores(int mineScore, int rivalScore) {
        mine.setText(getContext().getString(R.string.live_pk_score, mineNick, String.valueOf(mineScore)));
        rival.setText(getContext().getString(R.string.live_pk_score, rivalNick, String.valueOf(rivalScore)));
    }

    /** The PK ended: who won (or a draw) and both scores. */
    public void showResult(LivePKFastResults results) {
        removeCallbacks(tick);
        time.setVisibility(GONE);
        LivePKFastResult winner = results.getWin_uid() == results.getUser1().getUid() ? results.getUser1()
                : results.getWin_uid() == results.getUser2().getUid() ? results.getUser2() : null;
        result.setText(winner == null ? getContext().getString(R.string.live_pk_draw)
                : getContext().getString(R.string.live_pk_won, winner.getNick()));
        result.setVisibility(VISIBLE);
        mine.setText(getContext().getString(R.string.live_pk_score, results.getUser1().getNick(), results.getUser1().getScore()));
        rival.setText(getContext().getString(R.string.live_pk_score, results.getUser2().getNick(), results.getUser2().getScore()));
        bar.setVisibility(VISIBLE);
    }

    /** No PK, nor a result to show. */
    public void hidePk() {
        removeCallbacks(tick);
        bar.setVisibility(GONE);
    }

    private void showTime() {
        time.setText(getContext().getString(R.string.live_pk_time_left, secondsLeft));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
