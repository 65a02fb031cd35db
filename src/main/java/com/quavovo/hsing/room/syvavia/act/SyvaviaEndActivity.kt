/*
 * Shows an end screen for a syvavia room session. start packs a score list and an optional gift
 * list into Intent extras, and onCreate reads them back before filling the views. onCreate
 * inflates the binding, then calls readIntentExtras, bindUserCard, bindGiftList and setupScoreList
 * in that order, so both record lists are set before any list view reads them. The user card takes
 * its avatar and nickname from UserManager. Gifts and scores each go to a horizontal RecyclerView,
 * and an empty-text view takes the gift list's place when there are no gifts.
 */
package com.quavovo.hsing.room.syvavia.act

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ralmenix.SyvaviaGiftAdapter
import app.ralmenix.ScoreAdapter
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGiftRecord
import com.quavovo.hsing.room.syvavia.bean.SyvaviaScoreRecord
import app.databinding.SyvaviaEndBinding
import app.solteza.SolteZaAnalytics
import image.ImageLoader
import image.ImageOptions
import hh.ViewUtils
import app.util.ActivityLauncher
import app.util.NavUIHelper
import app.util.UserManager
import app.util.ViewBackgroundHelper
import java.io.Serializable

class SyvaviaEndActivity : Hilt_SyvaviaEndActivity(), View.OnClickListener {

    private lateinit var binding: SyvaviaEndBinding

    private var scoreRecords: MutableList<SyvaviaScoreRecord> = mutableListOf()

    /**
     * This stays empty when the Intent has no GIFT extra, and bindGiftList then shows the
     * empty-text state.
     */
    private var giftRecords: MutableList<SyvaviaGiftRecord> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = SyvaviaEndBinding.inflate(layoutInflater)

        setContentView(binding.root)

        this.binding = binding

        binding.setClickListener(this)

        // This runs before the binding steps below because they read scoreRecords and giftRecords,
        // which hold only their empty defaults until this call.
        readIntentExtras()

        bindUserCard()

        bindGiftList()

        setupScoreList()
    }

    private fun bindUserCard() {
        ViewBackgroundHelper.of(binding.clExit)
            .gradient(
                intArrayOf(
                    ViewUtils.getColor(R.color.color_1D1339),
                    ViewUtils.getColor(R.color.color_291350)
                ),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0,
                0f,
                0,
                0
            )

        ImageLoader.getInstance().display(
            binding.ivHead,
            UserManager.getInstance().userInfo.headImg,
            ImageOptions.AVATAR
        )

        binding.tvNick.text = UserManager.getInstance().userInfo.nick
    }

    private fun bindGiftList() {
        // This branch covers both a null gift argument to start and an empty list; giftAdapter is
        // only assigned in the other branch, so it stays uninitialized here.
        if (giftRecords.isEmpty()) {
            ViewUtils.hide(binding.rvGift)
            ViewUtils.show(binding.tvEmpty)
        } else {
            ViewUtils.show(binding.rvGift)
            ViewUtils.hide(binding.tvEmpty)

            giftAdapter = SyvaviaGiftAdapter()

            binding.rvGift.setHasFixedSize(true)

            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.rvGift.layoutManager = layoutManager
            binding.rvGift.adapter = giftAdapter

            giftAdapter.setData(giftRecords)
        }
    }

    private lateinit var giftAdapter: SyvaviaGiftAdapter

    @Suppress("UNCHECKED_CAST")
    private fun readIntentExtras() {
        // start always puts SCORE, and the unchecked cast relies on the list holding
        // SyvaviaScoreRecord elements.
        scoreRecords = intent.getSerializableExtra(SCORE) as MutableList<SyvaviaScoreRecord>
        // GIFT is present only when start got a non-null gift list, so this check leaves
        // giftRecords as the empty default otherwise.
        if (intent.hasExtra(GIFT)) {
            giftRecords = intent.getSerializableExtra(GIFT) as MutableList<SyvaviaGiftRecord>
        }
    }

    private fun setupScoreList() {
        scoreAdapter = ScoreAdapter()
        binding.rvScore.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvScore.layoutManager = layoutManager
        binding.rvScore.adapter = scoreAdapter

        scoreAdapter.setData(scoreRecords)
    }

    private lateinit var scoreAdapter: ScoreAdapter

    override fun onClick(view: View?) {
        // The close icon only finishes; the exit button also logs the exit and then opens the
        // syvavia room.
        if (view == binding.ivClose) {
            finish()
        } else if (view == binding.btnExit) {
            finish()
            SolteZaAnalytics.tracker.reportOnemoreClick()
            NavUIHelper.openSyvaviaRoom()
        }
    }

    companion object {

        private const val SCORE = "score"

        private const val GIFT = "gift"

        fun start(score: List<SyvaviaScoreRecord>, gift: List<SyvaviaGiftRecord>?) {
            // The Intent is built against the application context, so start can be called without
            // an Activity at hand.
            val intent = Intent(HSingApplication.getInstance(), SyvaviaEndActivity::class.java)
            // The cast requires the passed List instance to implement Serializable, as ArrayList
            // does.
            intent.putExtra(SCORE, score as Serializable)
            if (gift != null) {
                intent.putExtra(GIFT, gift as Serializable)
            }
            ActivityLauncher.launch(HSingApplication.getInstance(), intent)
        }
    }
}
